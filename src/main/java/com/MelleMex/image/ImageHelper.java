/*
 * Starts the camera so it writes a photo to a file, and later turns that file into a size-limited
 * JPEG encoded as Base64 text.
 */
package com.MelleMex.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 拍照和图片压缩
 */
public class ImageHelper {

    private Activity activity;

    public ImageHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 打开相机拍照，照片保存到 path，结果在 onActivityResult 的 requestCode 中返回。
     */
    public void openCamera(String path, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size photo to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 把图片压缩为 JPEG，逐步降低质量直到不超过 maxKb（最低质量 10），返回 Base64 文本
     */
    public String compressImage(String path, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Lowers quality by 10 each round while the output exceeds maxKb * 1024 bytes. For
        // example, with maxKb 200 and 300 KB at quality 100, it retries at 90, 80 and so on, and
        // stops at 10 even if the image is still too large.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
