/*
 * Binds a layout whose ConstraintLayout root holds two image views and a video player view; bind
 * requires all three and throws naming the first missing ID, and inflate creates the tree from a
 * layout resource before calling bind.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvoto.tyxy.game.market.IjkVideoPlayer;

public final class FragmentVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    /**
     * Typed as IjkVideoPlayer, so a view of a different class under this ID fails the assignment
     * in bind with ClassCastException.
     */
    @NonNull
    public final IjkVideoPlayer videoPlayer;

    public FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull IjkVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View view) {
        int id = 2131296799;
        ImageView imageView1 = view.findViewById(id);
        if (imageView1 != null) {
            id = 2131296819;
            ImageView imageView2 = view.findViewById(id);
            if (imageView2 != null) {
                id = 2131298072;
                IjkVideoPlayer videoPlayer = view.findViewById(id);
                if (videoPlayer != null) {
                    return new FragmentVideoBinding((ConstraintLayout) view, imageView1, imageView2, videoPlayer);
                }
            }
        }
        // Example: if both images exist but the player lookup returns null, id holds the third
        // value assigned and the message carries that resource's name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(2131492990, parent, false);
        // Attaching happens after inflation and before bind, so if bind throws the new view has
        // already been added to parent.
        if (attachToRoot) {
            parent.addView(view);
        }

        return bind(view);
    }
}
