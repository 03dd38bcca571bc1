/*
 * Turns an HTTP response into a String for HttpClient. Non-200 statuses are consumed and raised as
 * IOException, gzip bodies are inflated by hand, and other bodies are read with EntityUtils. The
 * charset comes from the entity's Content-Type and defaults to UTF-8. Exceptions, including the
 * checked IOException, leave handleResponse unchanged through sneakyThrow even though it declares
 * none.
 */
package com.ralvevo.eylca.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.entity.ContentType;
import org.apache.http.util.EntityUtils;

/**
 * The type String response handler.
 */
public class StringResponseHandler implements ResponseHandler<String> {

    /**
     * Response pull string.
     *
     * @param response the response
     * @return the string
     */
    public String readResponse(HttpResponse response) {
        try {
            String ret = null;
            HttpEntity entity = null;
            GZIPInputStream gzin = null;

            entity = response.getEntity();

            // Consuming the entity before throwing lets HttpClient release the connection.
            if (response.getStatusLine().getStatusCode() != 200) {
                if (entity != null) {
                    entity.consumeContent();
                }
                throw new IOException();
            }

            ContentType ctype = ContentType.get(entity);
            String charset = "UTF-8";
            if (ctype != null) {

                final Charset c = ctype.getCharset();

                if (c != null) {
                    charset = c.name();
                }
            }

            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            // Only the first Content-Encoding header is checked for gzip.
            if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {

                try {
                    gzin = new GZIPInputStream(entity.getContent());

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    byte[] b = new byte[1024];
                    int off = 0;
                    // Collects all inflated bytes before decoding, so the charset is applied to
                    // the whole body and multibyte characters are never split across 1024-byte
                    // chunks.
                    while ((off = gzin.read(b)) > 0) {
                        baos.write(b, 0, off);
                    }
                    ret = new String(baos.toByteArray(), charset);
                } finally {
                    if (gzin != null)
                        gzin.close();
                }

            } else {
                if (entity != null) {
                    // With no entity and no gzip encoding, the result stays null.
                    ret = EntityUtils.toString(entity, charset);
                }
            }

            return ret;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String handleResponse(HttpResponse response) {
        return this.readResponse(response);
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred type T hides the checked exception from the compiler, so
        // readResponse can rethrow any Throwable without declaring it.
        throw (T) thrown;
    }

}
