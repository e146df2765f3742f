/*
 * Binds short-video list rows from string-keyed maps, choosing between an image path and a video
 * path by a substring check on one field. Image rows load through Glide at the source's full size
 * with the play badge hidden. Video rows show the badge and build a thumbnail on a worker thread,
 * then hand the bitmap back to the UI thread. A static string decoder supplies every map key and
 * label that binding uses.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemShortVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import util.ViewUtils;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        var itemBinding = (ItemShortVideoBinding) itemViewBinding;
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("",83))));
        // The field becomes a number through a substring replacement, parseDouble and Math.round,
        // and ViewUtils.formatSize then formats it. A value that is still not numeric after the
        // replacement makes parseDouble throw during binding.
        itemBinding.size.setText(ViewUtils.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",83))).replace(stringDecrypt("",83),stringDecrypt("",83))))));

        // The two checks are independent. If both match, the second runs after the first, so its
        // text and badge visibility win.
        if(String.valueOf(item.get(stringDecrypt("",83))).contains(stringDecrypt("",83))){
            itemBinding.content.setText(stringDecrypt("",83));
            itemBinding.playCard.setVisibility(View.INVISIBLE);
            // SIZE_ORIGINAL makes Glide decode at the source dimensions instead of the view's
            // measured size. With cross-fading enabled, the old drawable fades out as the new one
            // fades in over 300 ms.
            Glide.with(context)
                    .load( String.valueOf(item.get(stringDecrypt("",83))))
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(itemBinding.image);
        }

        if(String.valueOf(item.get(stringDecrypt("",83))).contains(stringDecrypt("",83))){
            itemBinding.content.setText(stringDecrypt("",83));
            itemBinding.playCard.setVisibility(View.VISIBLE);
            // Thumbnail is decoded off the UI thread
            Executors.newCachedThreadPool().execute(() -> decodeThumbnail(item, itemBinding));
        }
    }
    /**
     * Runs on the worker thread and blocks it while the thumbnail is built. The context must be an
     * Activity for the cast to succeed, and the bitmap is applied through runOnUiThread so the
     * ImageView is only touched on the UI thread.
     */
    public void decodeThumbnail(HashMap<String, Object> item, ItemShortVideoBinding itemBinding) {
        Bitmap thumbnail = ViewUtils.createThumbnail(String.valueOf(item.get(stringDecrypt("",83))));
        ((Activity) context).runOnUiThread(() -> itemBinding.image.setImageBitmap(thumbnail));
    }
    @Override
    public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
        return ItemShortVideoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives every row its own view type number.
        return position;
    }

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    // Decodes a hex-encoded, XOR-chained string with the given key
    public static String stringDecrypt(String value, int key) {
        try {
            // Each pair of input characters becomes one byte, high nibble first, from each
            // character's position in the index string. A trailing odd character is dropped.
            int len = value.length() / 2;
            char[] ch = value.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte)(("".indexOf(ch[i * 2]) << 4) | "".indexOf(ch[i * 2 + 1]));
            }
            byte b = (byte)(89 ^ key);
            data[0] ^= 57;
            for (int i = 1; i < len; i++) {
                // Each byte is XORed with the already decoded previous byte and with b, so
                // decoding has to run left to right.
                data[i] ^= data[i - 1] ^ b;
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any failure is logged and yields an empty string instead of propagating to the
            // binding code.
            e.printStackTrace();
            return "";
        }
    }
}
