/*
 * Starts a fresh ListSearchTask for each title search, passing the query and listener as the
 * task's two params.
 */
package com.ralvevo.eylca.search5;

import com.ralvevo.eylca.search5.api.SearchService;
import com.ralvevo.eylca.search5.api.TitleListener;

public class SearchDispatcher
  implements SearchService
{
  @Override
  public void search(String message, TitleListener listener)
  {
    ListSearchTask task = new ListSearchTask(this);
    
    task.execute(new Object[] { message, listener });
  }
}
