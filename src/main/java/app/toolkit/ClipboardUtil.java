package app.toolkit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import util.CollectionUtil;
import com.android.base.application.BaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardUtil {

    public static void copyToClipboard(String text){
        ClipboardManager cm = (ClipboardManager)BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label, not its content.
        ClipData mClipData = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(mClipData);
    }
    public static List<String> readClipboardTexts(){
        try {
            ClipboardManager cm = (ClipboardManager)BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = cm.getPrimaryClip();
            // An empty clipboard gives a null clip, and a non-text item gives null text; the
            // resulting exception is caught below, so the whole read returns null.
            int count = cd.getItemCount();
            if (count > 0){
                List<String> texts = new ArrayList<>(count);
                for (int i = 0;i < count; i++){
                    texts.add(cd.getItemAt(i).getText().toString());
                }
                return texts;
            }
        }catch (Exception ex){
        }
        // Null both for an empty clip and on any failure, never an empty list.
        return null;
    }

    public static String findInvitationCode() {
        String invitationCode = null;
        try {
            List<String> texts = readClipboardTexts();
            if (CollectionUtil.isNotEmpty(texts)) {
                for (String text : texts) {
                    if (text.startsWith("tyxy://")) {// tyxy://1234567
                        invitationCode = text.substring(7);
                        break;
                    }
                    if (text.contains("邀请码")) {
                        // Captures the digit run right after the marker, e.g. "...邀请码4821..."
                        // gives "4821"; with no digits there the scan moves on to the next item.
                        Pattern pattern = Pattern.compile("邀请码(\\d+)");
                        Matcher matcher = pattern.matcher(text);
                        if (matcher.find()) {
                            invitationCode = matcher.group(1);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return invitationCode;
    }

}
