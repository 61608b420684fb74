/*
 * Shows the size of the app's internal cache directory and empties it on request. size totals file
 * lengths recursively, and delete removes everything under the directory while keeping the
 * directory itself. The click handler calls showSize again after deleting, so the label shows what
 * remains.
 */
package com.app.studentsj.readings.module.mine;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.base.BasePresenter;

import java.io.File;

/**
 * 清除缓存
 */
public class AcClearCache extends BaseActivity {
    private TextView tvCacheSize;

    @Override
    protected BasePresenter createP() {
        return null;
    }

    @Override
    protected void initlayoutview() {
        tvCacheSize = findViewById(R.id.tv_cache_size);
        showSize();
        findViewById(R.id.tv_cache_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only getCacheDir is cleared; the external cache and other app storage are left
                // as they are.
                delete(getCacheDir());
                showSize();
                showToast("清除成功");
            }
        });
    }

    private void showSize() {
        tvCacheSize.setText("缓存大小：" + Formatter.formatFileSize(context, size(getCacheDir())));
    }

    private long size(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file and also for a directory it cannot read, so that
        // entry's own length is counted. A readable directory's own length is never added, only
        // its contents.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += size(f);
        }
        return size;
    }

    //删除目录下的所有文件，保留目录本身
    private void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
                // Children are removed first because File.delete fails on a directory that still
                // has entries. The result of each delete is ignored.
                f.delete();
            }
        }
    }

    @Override
    protected String settitle() {
        return "清除缓存";
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_clear_cache;
    }
}
