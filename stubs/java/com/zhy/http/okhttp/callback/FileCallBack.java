/*
 * Stand-in for okhttputils (com.zhy:okhttputils), which no registry serves: saves the response
 * body as destFileDir/destFileName, reporting the progress to inProgress on the main thread, and
 * hands the file on.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                final long finalSum = sum;
                OkHttpUtils.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // An unknown length (-1) reports the bytes so far as the total.
                        long size = total > 0 ? total : finalSum;
                        inProgress(finalSum * 1.0f / size, size, id);
                    }
                });
            }
            fos.flush();
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
            response.body().close();
        }
        return file;
    }
}
