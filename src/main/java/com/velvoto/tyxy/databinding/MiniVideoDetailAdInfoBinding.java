/*
 * Binds a RelativeLayout-rooted view to typed fields for an icon, an arrow image, a VideoADButton
 * and two text views. Only bind is offered, so the caller supplies an already inflated view. bind
 * looks up five children by ID and either returns a complete binding or throws, naming the first
 * missing one. container and rootView are the same RelativeLayout.
 */
package com.velvoto.tyxy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvoto.tyxy.views.VideoADButton;

public final class MiniVideoDetailAdInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView arrowImage1;

  @NonNull
  public final VideoADButton adButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  public MiniVideoDetailAdInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull RelativeLayout container,
      @NonNull ImageView arrowImage1, @NonNull VideoADButton adButton,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.container = container;
    this.arrowImage1 = arrowImage1;
    this.adButton = adButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniVideoDetailAdInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here and skips the constructor call; control reaches the return
    // only when all five IDs resolve.
    missingId: {
      id = 2131297435;
      ImageView iconImage = rootView.findViewById(2131297435);
      if (iconImage == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself; the cast fails with
      // ClassCastException if the bound view is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131297437;
      ImageView arrowImage1 = rootView.findViewById(2131297437);
      if (arrowImage1 == null) {
        break missingId;
      }

      id = 2131297438;
      VideoADButton adButton = rootView.findViewById(2131297438);
      if (adButton == null) {
        break missingId;
      }

      id = 2131297439;
      TextView descriptionText = rootView.findViewById(2131297439);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297440;
      TextView titleText = rootView.findViewById(2131297440);
      if (titleText == null) {
        break missingId;
      }

      return new MiniVideoDetailAdInfoBinding((RelativeLayout) rootView, iconImage, container,
          arrowImage1, adButton, descriptionText, titleText);
    }
    // If the first lookup fails, for example, id is still 2131297435 and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
