// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb), which is not served here: only the
// OpenOtherPageWays choice that the builder takes.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        /**
         * Only DERECT here; AgentWeb also offers ASK and DISALLOW.
         */
        DERECT
    }
}
