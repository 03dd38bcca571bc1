package com.galvetro.grooveshark.API.Base;

/**
 * Runs before every connect check: a client without its fixes (such as one stored without them)
 * loads them again.
 */
public class GrooveCheck
{
	public void Create(GroovesharkClient client)
	{
		if (client.HtmlShark != null && client.JSQueue != null)
			return;
		try
		{
			client.reloadGrooveFix();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
