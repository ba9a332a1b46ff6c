package com.quanora.material.login;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The shop stand-in's log as a user of the start command reads it: the SMS codes it prints ("SMS mobile code"). */
final class SmsLog {

    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    static {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (LOG) {
                    LOG.write(b);
                }
            }
        }, true));
    }

    private SmsLog() {
    }

    /** Starts reading the log (call before the code is sent). */
    static void watch() {
        synchronized (LOG) {
            LOG.reset();
        }
    }

    /** Waits for the code of the mobile in the log and for the screen to say it was sent; the code. */
    static String awaitCode(String mobile) throws InterruptedException {
        org.junit.Assert.assertTrue(com.quanora.material.Host.waitFor(() -> code(mobile) != null
                && String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送到")));
        return code(mobile);
    }

    /** The last code the log shows for the mobile, or null. */
    static String code(String mobile) {
        String text;
        synchronized (LOG) {
            text = new String(LOG.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS " + mobile + " (\\d+)").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
