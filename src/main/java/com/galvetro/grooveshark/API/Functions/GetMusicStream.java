/*
 * Streams one song's audio. GetMusicStreamRequest sends the key held in streamKey as a form POST
 * to stream.php on the host named by ip. It then wraps the open connection, the client, ip, key
 * and id in a GroovesharkAudioStream. MakeRequest puts that stream straight into a
 * GetMusicStreamResponse instead of reading the result from a reply body. Headers have to be set
 * before the body is written, and getMusicStream keeps that order.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkAudioStream;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URLConnection;

public class GetMusicStream
{
   /**
    * Empty because everything this request needs is carried on the request's own fields: id, ip
    * and streamKey.
    */
   public class GetMusicStreamParams {
   }

   public class GetMusicStreamRequest extends GroovesharkRequestBuilder<GetMusicStreamParams, GetMusicStreamResponse> {

      public int id;
      public String ip;
      public String streamKey = null;


      public GetMusicStreamRequest(GroovesharkClient client) {
         super(client, new TypeToken<GetMusicStreamResponse>() {
            // Captures the generic response type for Gson
            // Subclassing keeps the type argument at runtime. It is created only so that getType()
            // can read it.
         }.getType());
      }

      private URLConnection CreateResponse(URLConnection connection) {
         return connection;
      }

      /**
       * Sends the body "streamKey=<key>". For example, key k gives "streamKey=k" with a
       * Content-Length of 11, and a null key is written as the text "null". Both headers are set
       * before getOutputStream, because that call connects and URLConnection refuses new request
       * properties once connected.
       */
      private void WriteRequestContent() {
         String postData = "streamKey=" + this.streamKey;
         this.myWebRequest.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
         this.myWebRequest.setRequestProperty("Content-Length", String.valueOf(postData.length()));

         try {
            OutputStreamWriter writer = new OutputStreamWriter(this.myWebRequest.getOutputStream());
            try {
               writer.write(postData);
               writer.flush();
            } finally {
               writer.close();
            }
         } catch (IOException e) {
            // I/O failures are turned into unchecked exceptions, so they come out of MakeRequest
            // without a throws clause.
            throw new RuntimeException(e);
         }
      }

      /**
       * Order matters here: the headers go first and the body second, because writing the body
       * opens the connection.
       */
      private GroovesharkAudioStream getMusicStream() {
         this.SetHttpHeaders();
         this.WriteRequestContent();
         return new GroovesharkAudioStream(this.CreateResponse(this.myWebRequest), this.groovesharkClient, this.ip, this.streamKey, this.id);
      }

      @Override
      public String GetMethodName() {
         return "";
      }

      @Override
      public String GetRequestUrl() {
         return "http://" + this.ip + "/" + "stream.php";
      }

      @Override
      public GetMusicStreamResponse MakeRequest() {
         GetMusicStreamResponse response = new GetMusicStreamResponse();
         response.result = this.getMusicStream();
         return response;
      }

      @Override
      public void SetHttpHeaders() {
         super.SetHttpHeaders();
         this.myWebRequest.setRequestProperty("Accept", "*/*");
      }
   }

   public static class GetMusicStreamResponse extends IJsonResponse {

      public GroovesharkAudioStream result;
   }
}
