// Stand-in for play-services-auth-api-phone's SmsRetrieverClient: starting the retriever succeeds
// at once (there is no Play services process here to wait for the SMS).
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
  SmsRetrieverClient() {}

  public Task<Void> startSmsRetriever() {
    return Tasks.forResult(null);
  }
}
