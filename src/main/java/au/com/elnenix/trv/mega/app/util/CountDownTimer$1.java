package au.com.elnenix.trv.mega.app.util;

import android.os.Handler;
import android.os.Message;

class CountDownTimer$1 extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        // Message handling is not supported
        throw null;
    }
}
