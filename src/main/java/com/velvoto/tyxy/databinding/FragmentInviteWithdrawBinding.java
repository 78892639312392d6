/*
 * Binds a RelativeLayout-rooted layout holding a scroll view, a list, a toolbar and several text
 * and image views. inflate builds the tree from a fixed layout and passes it to bind. bind finds
 * each child by id in field order, wraps the toolbar in its own nested binding, and stops at the
 * first missing id with an exception naming it. The scroll view's id is taken from the imported R
 * class, so the layout's scroll view has to carry the id that constant holds.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusView;
import com.kwad.sdk.R;

/**
 * When built by bind, contentLayout and rootView point to the same RelativeLayout. toolbarBinding
 * is a nested binding, not a view.
 */
public final class FragmentInviteWithdrawBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusView bottomTabLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RadiusImageView radiusImageView;

  @NonNull
  public final ImageView tvRecord;

  @NonNull
  public final ImageView tvSetUpUserName;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The toolbar's children are reached through this nested binding; its root view is not stored as
   * a separate field here.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGoodFriends;

  @NonNull
  public final TextView tvInviteList;

  @NonNull
  public final TextView tvLeftBalance;

  @NonNull
  public final TextView tvPreviousReward;

  @NonNull
  public final TextView tvUserName;

  /**
   * Assigns only and checks nothing, so a direct caller carries the non-null promise that the
   * annotations make.
   */
  public FragmentInviteWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusView bottomTabLayout, @NonNull ImageView imageView1,
      @NonNull RadiusImageView radiusImageView, @NonNull ImageView tvRecord,
      @NonNull ImageView tvSetUpUserName, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull ToolbarBinding toolbarBinding,
      @NonNull TextView tvBalance, @NonNull TextView tvGoodFriends, @NonNull TextView tvInviteList,
      @NonNull TextView tvLeftBalance, @NonNull TextView tvPreviousReward,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bottomTabLayout = bottomTabLayout;
    this.imageView1 = imageView1;
    this.radiusImageView = radiusImageView;
    this.tvRecord = tvRecord;
    this.tvSetUpUserName = tvSetUpUserName;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbarBinding = toolbarBinding;
    this.tvBalance = tvBalance;
    this.tvGoodFriends = tvGoodFriends;
    this.tvInviteList = tvInviteList;
    this.tvLeftBalance = tvLeftBalance;
    this.tvPreviousReward = tvPreviousReward;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout params. Attaching
    // happens after, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(2131492971, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing
    missingId: {
      id = 2131296406;
      // The view with this id must be a RadiusView; a wrong type throws ClassCastException instead
      // of reaching the missing-id path.
      RadiusView bottomTabLayout = (RadiusView) rootView.findViewById(id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = 2131296621;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296758;
      RadiusImageView radiusImageView = (RadiusImageView) rootView.findViewById(id);
      if (radiusImageView == null) {
        break missingId;
      }

      id = 2131296760;
      ImageView tvRecord = (ImageView) rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = 2131296791;
      ImageView tvSetUpUserName = (ImageView) rootView.findViewById(id);
      if (tvSetUpUserName == null) {
        break missingId;
      }

      id = 2131297516;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131297517;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131297518;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = 2131297521;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = 2131297542;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // The root doubles as contentLayout; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131297634;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id is read from the imported R class rather than written as a number. If the view is
      // absent, the thrown message still names it through getResourceName.
      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297829;
      View toolbarBinding = rootView.findViewById(id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the remaining text views are checked, so its own lookups
      // happen even if a later view here turns out to be missing.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = 2131297879;
      TextView tvBalance = (TextView) rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = 2131297880;
      TextView tvGoodFriends = (TextView) rootView.findViewById(id);
      if (tvGoodFriends == null) {
        break missingId;
      }

      id = 2131297882;
      TextView tvInviteList = (TextView) rootView.findViewById(id);
      if (tvInviteList == null) {
        break missingId;
      }

      id = 2131297890;
      TextView tvLeftBalance = (TextView) rootView.findViewById(id);
      if (tvLeftBalance == null) {
        break missingId;
      }

      id = 2131297908;
      TextView tvPreviousReward = (TextView) rootView.findViewById(id);
      if (tvPreviousReward == null) {
        break missingId;
      }

      id = 2131297930;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as rootView and once as contentLayout, so both fields
      // hold one object.
      return new FragmentInviteWithdrawBinding(contentLayout, bottomTabLayout,
          imageView1, radiusImageView, tvRecord, tvSetUpUserName, view1, view2, view3, view4, view5,
          contentLayout, recyclerView, scrollView, binding_toolbarBinding, tvBalance, tvGoodFriends,
          tvInviteList, tvLeftBalance, tvPreviousReward, tvUserName);
    }
    // Only a break reaches this line, and id still holds the id of the failed lookup. For example,
    // a missing tvBalance yields a message built from that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
