/*
 * Handler that dismisses the common dialog through CommonUtils on message 999, then passes every
 * message on to the base Handler.
 */
package com.bralatix.Find;

import android.os.Handler;
import android.os.Message;

import com.bralatix.util.CommonUtils;

final class SearchFragmentHandler extends Handler{
	@Override
	public final void handleMessage(Message msg) {
            switch (msg.what) {
             case 999:
            	 CommonUtils.dismissDialog();
                     break;
             }
             super.handleMessage(msg);
		
	}
}
