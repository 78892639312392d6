/*
 * Runs a task wall screen with three parts: a three-stage activity progress bar with red envelope
 * icons, a list of tasks fetched from the server, and an auto-scrolling message ticker.
 * onActivityCreated reads posId and wires the views in initViews, then calls loadRedState. That
 * stores a new TaskWallConfig, redraws the envelope area and, when asked, calls loadTaskWall to
 * refill the taskList shared with TaskAdapter. Claiming a task, finishing a task and withdrawing
 * an envelope all call loadRedState again, so config and the list are reloaded from the server.
 * Most handlers read the shared config field and index redEnvelopeDTOList at 0, 1 and 2, so they
 * rely on a loaded config with at least three stages. Main-thread Handlers drive the first-row
 * pulse and the ticker, and onDestroy cancels both.
 */
package com.meltezo.adsdkgroup.fragment;

import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.android.base.helper.Pref;
import helper.ReadTaskTracker;
import a1.RewardNotifier;
import a1.UrlSchemeChecker;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.activity.ReadTaskActivity;
import com.meltezo.adsdkgroup.activity.ZkVideoActivity;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.task.ReadTask;
import com.meltezo.adsdkgroup.model.task.TaskWall;
import com.meltezo.adsdkgroup.model.task.TaskWallConfig;
import com.meltezo.adsdkgroup.model.task.TaskWallMsg;
import app.toolkit.DisplayUtils;
import app.ui.AnimationHelper;
import com.meltezo.adsdkgroup.view.TaskWallDialog;

import callback.BackCallback;
import util.CollectionUtil;
import toolkit.ToastUtils;

import app.adsdk.AdSdk;

import callback.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Expects an arguments Bundle holding the int "posId" and optionally the boolean "isShowBack";
 * getArguments() is dereferenced without a null check in onActivityCreated and initViews.
 */
public class TaskWallFragment extends Fragment {

    /**
     * Set in onCreateView; initViews finds every child view through it, so initViews must run
     * after onCreateView.
     */
    public View rootView;

    // 当前活跃值
    public ProgressBar progressBar;
    /**
     * Label that floats above the bar at the current activity value; shown only when activeNum is
     * above 5.
     */
    public TextView progressNumText;
    /**
     * These three labels show the activeLimit of stages 0, 1 and 2 in order.
     */
    public TextView needNum1Text;
    public TextView needNum2Text;
    public TextView needNum3Text;
    /**
     * Each icon shows the red image when its stage state is 2 and the gray image otherwise;
     * refreshRedEnvelopeViews sets their click listeners.
     */
    public ImageView redReceive1Image;
    public ImageView redReceive2Image;
    public ImageView redReceive3Image;
    /**
     * Clicking forwards config.adRewardDTO.sdkRewardMap.left to handleShareInfo.
     */
    public ImageView articleShareImage;
    /**
     * Clicking forwards sdkRewardMap.right to handleShareInfo.
     */
    public ImageView miniProImage;

    // 任务列表
    public RecyclerView taskRecycler;
    /**
     * Shows config.creditName after each red-state refresh.
     */
    public TextView rewardNameText;

    // 滚动信息
    public RecyclerView msgRecycler;

    /**
     * Last result of getTaskWallRedState. It is null until the first success and is replaced whole
     * on each reload; activeNum is also changed locally by clamping and by a successful claim.
     */
    public TaskWallConfig config;

    /**
     * Read from the arguments and sent with every server request made here.
     */
    public int posId;
    /**
     * True while a lucky task is assigned but not yet claimed. It forces the lucky branch in
     * loadTaskWall even inside the two-minute window, and a successful lucky claim clears it.
     */
    public boolean luckyPending;
    /**
     * Set by handleShareInfo for share type 1036; onResume consumes it and reloads the red state
     * without reloading tasks.
     */
    public boolean returnedFromShare;
    /**
     * Changes from false to true once, on the first successful red-state load.
     */
    public boolean loaded;

    /**
     * Created in initViews and handed to TaskAdapter by reference, so refilling it in loadTaskWall
     * and calling notifyDataSetChanged updates the visible list.
     */
    public List<ReadTask> taskList;
    /**
     * The pulse runnable uses this to find the view of row 0.
     */
    public LinearLayoutManager taskLayoutManager;
    public TaskAdapter taskAdapter;
    public MsgAdapter msgAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.sdk_fragment_task_wall, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // posId must be read before any load, because every request below sends it.
        posId = getArguments().getInt("posId");

        // Views and listeners are set up before the context check, so without an SDK context the
        // screen shows its empty layout and nothing is loaded.
        initViews();
        if(null == AdSdk.instance().getContext()){
            return;
        }
        // Passing true chains loadTaskWall after the config arrives; loadTaskWall reads
        // config.adRewardDTO for the lucky reward and needs config set first.
        loadRedState(true);
        loadMsgList();
    }

    /**
     * 加载打工页数据
     */
    public void loadTaskWall() {
        // Fetches the task list for posId and rebuilds taskList in place on success.
        SdkLoaderAd.getInstance().getTaskWallData(posId).subscribe(new ResponseObserver<TaskWall>(null) {
            @Override
            public void onSuccess(TaskWall taskWall) {
                // taskList is null only if initViews has not run yet.
                if (taskList == null) {
                    return;
                }
                taskList.clear();
                // Valid ads come first and invalid ones are appended after them, so index 0 holds
                // the first valid ad when one exists.
                taskList.addAll(taskWall.read60Cache.adCaches);
                if (CollectionUtil.isNotEmpty(taskWall.read60Cache.invalidAds)) {
                    taskList.addAll(taskWall.read60Cache.invalidAds);
                }
                // An empty result returns here after the clear, without notifying the adapter and
                // without touching the pulse timer.
                if (taskList.size() == 0) {
                    return;
                }
                // 2分钟是否点击过抽奖按钮
                if (System.currentTimeMillis() - Pref.getLong("TASK_WALL_LUCKY_TIME", 0L) > 120 * 1000 || luckyPending) {
                    // A completed first task (state 2) is not made lucky, but the pulse still
                    // starts; its runnable re-posts only while row 0 is lucky, so it then stops
                    // after one tick.
                    if (taskList.get(0).state != 2) {
                        // 把第一条设为幸运任务
                        taskList.get(0).rewardGold = new Random().nextInt(config.adRewardDTO.customRewardDomain.luckyMax - config.adRewardDTO.customRewardDomain.luckyMin) + config.adRewardDTO.customRewardDomain.luckyMin;
                        taskList.get(0).isLucky = true;
                        luckyPending = true;
                    }
                    // 开始轮播
                    taskAdapter.startRefresh();
                } else {
                    taskAdapter.stopRefresh();
                }
                taskAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }
        });
    }

    /**
     * Idempotent: only the first call changes the flag.
     */
    public final void markLoaded(){
        if(loaded){
            return;
        }
        loaded = true;
    }

    /**
     * 滚动效果
     */
    public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgViewHolder> {
        /**
         * Name and amount pools from TaskWallMsg. Their sizes are captured below and used as
         * random bounds, so binding throws IllegalArgumentException if either list is empty.
         */
        public List<String> nameList;
        public List<String> valueList;
        public int nameCount;
        public int valueCount;

        /**
         * Handler() binds to the Looper of the thread that builds the adapter; the ticker runnable
         * runs there.
         */
        public Handler handler;
        public Runnable scrollRunnable;
        /**
         * Each tick scrolls by the recycler's layout-params height, so this relies on that height
         * being a fixed pixel value equal to one row.
         */
        public int scrollHeight;
        /**
         * Counts ticks so the ticker can jump back before running past the 99 fixed rows.
         */
        public int msgIndex;

        public MsgAdapter(List<String> nameList, List<String> valueList) {
            // Created in the constructor because the runnable below posts itself through this
            // handler.
            handler = new Handler();
            scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    if (msgRecycler == null) {
                        return;
                    }
                    // With 99 rows the ticker resets after 98 ticks. Example: at index 98 it jumps
                    // to row 0, scrolls one row, and the index becomes 1.
                    if (msgIndex >= 98) {
                        msgIndex = 0;
                        msgRecycler.scrollToPosition(0);
                    }
                    msgRecycler.smoothScrollBy(0, scrollHeight);
                    // Reschedules itself every 3 s until stopScroll removes all callbacks on this
                    // handler.
                    handler.postDelayed(scrollRunnable, 3 * 1000);
                    msgIndex++;
                }
            };
            this.nameList = nameList;
            this.valueList = valueList;
            nameCount = nameList.size();
            valueCount = valueList.size();
            // Reads msgRecycler's params, so the adapter can only be built after initViews has
            // assigned msgRecycler.
            scrollHeight = msgRecycler.getLayoutParams().height;

            // First tick fires 3 s after construction.
            handler.postDelayed(scrollRunnable, 3 * 1000);
        }

        @NonNull
        @Override
        public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_task_wal_msg, parent, false);
            return new MsgViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
            // Every bind draws a fresh random name and amount, so a recycled row shows new text
            // each time it is rebound; Html.fromHtml colours both values.
            holder.msgText.setText(Html.fromHtml("恭喜用户<font color='#F44E4F'>"
                    + nameList.get(new Random().nextInt(nameCount))
                    + "</font>从活跃值红包获得了<font color='#F44E4F'>"
                    + valueList.get(new Random().nextInt(valueCount))
                    + "元</font>奖励并已提现"));
        }

        @Override
        public int getItemCount() {
            // The row count is fixed at 99 no matter how long the pools are, because each row is
            // filled at random.
            return 99;
        }

        /**
         * 滚动效果停止
         */
        public final void stopScroll() {
            if (handler != null) {
                // Passing null removes every pending message and runnable on this handler,
                // including the scroll runnable.
                handler.removeCallbacksAndMessages(null);
            }
        }

        public class MsgViewHolder extends RecyclerView.ViewHolder {

            public TextView msgText;

            public MsgViewHolder(@NonNull View itemView) {
                super(itemView);
                msgText = itemView.findViewById(R.id.tv_item_task_wall_msg);
            }
        }
    }

    /**
     * 任务列表
     */
    public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

        /**
         * Used only by the pulse timer, so stopRefresh can clear it wholesale.
         */
        public Handler handler;
        /**
         * Same list object as the fragment's taskList, which is refilled in place by loadTaskWall.
         */
        public List<ReadTask> taskList;
        /**
         * Built lazily by startRefresh and reused across later calls.
         */
        public Runnable refreshRunnable;

        public TaskAdapter(List<ReadTask> taskList) {
            handler = new Handler();
            this.taskList = taskList;
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_task_wall, parent, false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
            // Binding reads config.creditName, so rows can only bind after config has been loaded.
            ReadTask task = taskList.get(position);
            holder.titleText.setText(task.title);
            holder.detailText.setText(task.detail);
            // Only states 0, 1 and 2 restyle the button; any other value keeps whatever a recycled
            // holder showed before.
            switch (task.state) {
                case 0:
                    holder.enterButton.setText("去完成");
                    holder.enterButton.setBackgroundResource(R.mipmap.sdk_bg_task_wall_bt_bl);
                    holder.enterButton.setTextColor(getResources().getColor(R.color.white));
                    holder.rewardText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.enterButton.setText("立即领取");
                    holder.enterButton.setBackgroundResource(R.mipmap.sdk_bg_task_wall_bt_or);
                    holder.enterButton.setTextColor(getResources().getColor(R.color.white));
                    holder.rewardText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.enterButton.setText("已完成");
                    holder.enterButton.setBackgroundResource(R.mipmap.sdk_bg_task_wall_bt_gray);
                    holder.enterButton.setTextColor(Color.parseColor("#888888"));
                    holder.rewardText.setVisibility(View.INVISIBLE);
                    break;
            }
            // A lucky task hides its amount behind "+??" and forces the orange button style over
            // whatever the state switch chose.
            if (task.isLucky) {
                holder.labelText.setVisibility(View.VISIBLE);
                holder.rewardText.setText("+??" + config.creditName);
                holder.enterButton.setBackgroundResource(R.mipmap.sdk_bg_task_wall_bt_or);
                holder.enterButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.labelText.setVisibility(View.GONE);
                holder.rewardText.setText("+" + task.rewardGold + config.creditName);
            }
            // A new listener is made on each bind and captures this row's task object.
            holder.enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies creditName and posId onto the task before it is passed on as the
                    // "data" extra or used in the claim request.
                    task.creditName = config.creditName;
                    task.posId = posId;
                    // State 0 first shows RewardNotifier; navigation happens only when its back
                    // callback fires.
                    if (task.state == 0) {
                        // 点击上报
                        SdkHit.appClick("打工页", task.title + "_去完成");
                        FragmentActivity activity = getActivity();
                        RewardNotifier.show(activity, task.adId, task.detail, new BackCallback() {
                            @Override
                            public void back() {
                                // When the task screen reports a reward, onReward reloads both
                                // config and the task list; onFail does nothing.
                                TaskCallback taskCallback = new TaskCallback() {

                                    @Override
                                    public void onFail() {
                                    }

                                    @Override
                                    public void onReward(int i) {
                                        loadRedState(true);
                                    }
                                };
                                AdCacheManager b = AdCacheManager.getInstance();
                                // Stored under "readTaskCall" so the opened screen or tracker can
                                // find it; each click replaces the previous callback.
                                b.put("readTaskCall", taskCallback);
                                // openType 1 checks the URL scheme and starts ReadTaskTracker; 3
                                // opens ZkVideoActivity; any other value opens ReadTaskActivity.
                                // Both activities get the task and isTask=true.
                                if (task.openType == 1) {
                                    UrlSchemeChecker.check(Uri.parse(task.clkUrl));
                                    ReadTaskTracker apkCount = new ReadTaskTracker(getActivity(), task);
                                    apkCount.start();
                                } else {
                                    Intent intent = new Intent();
                                    if (task.openType == 3) {
                                        intent.setClass(getActivity(), ZkVideoActivity.class);
                                        intent.putExtra("data", task);
                                        intent.putExtra("isTask", true);
                                        getActivity().startActivity(intent);
                                    } else {
                                        intent.setClass(getActivity(), ReadTaskActivity.class);
                                        intent.putExtra("data", task);
                                        intent.putExtra("isTask", true);
                                        getActivity().startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else if (task.state == 1) {
                        // State 1 claims the reward, sending adId, rewardGold, posId and the lucky
                        // flag.
                        SdkHit.appClick("打工页", task.title + "_去领取");
                        SdkLoaderAd.getInstance().addTaskWallReward(task.adId, task.rewardGold, task.posId, task.isLucky).subscribe(new ResponseObserver<BaseResponse>(null) {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                SdkHit.appClick("打工页", "任务完成");
                                if (task.isLucky) {
                                    // 中奖
                                    Pref.edit().putLong("TASK_WALL_LUCKY_TIME", System.currentTimeMillis()).apply();
                                    luckyPending = false;
                                }
                                // Adds the reward locally so the dialog's remaining-progress text
                                // uses the new total before the reload below replaces config.
                                config.activeNum += task.rewardGold;
                                String content = "恭喜你获得" + task.rewardGold + config.creditName;
                                SpannableString spannableString = new SpannableString(content);
                                // The fixed prefix "恭喜你获得" is 5 characters, so the digits start at
                                // index 5. Example: rewardGold 30 gives a span of [5,7) over "30".
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D0021B")), 5, String.valueOf(task.rewardGold).length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new AbsoluteSizeSpan(21, true), 5, String.valueOf(task.rewardGold).length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // The description is null once activeNum is above the third stage
                                // limit; otherwise it shows the text from buildRemainDescText.
                                TaskWallDialog dialog = new TaskWallDialog(getActivity())
                                        .setStyle(TaskWallDialog.STYLE_ONE_BUTTON)
                                        .setTitleStr(spannableString)
                                        .setDesStr(config.activeNum > config.redEnvelopeDTOList.get(2).activeLimit ? null : buildRemainDescText())
                                        .setButtonStr("继续做任务攒活跃值");
                                dialog.show();
                                dialog.setClickCall(new BackCallback() {
                                    @Override
                                    public void back() {
                                        SdkHit.appClick("完成弹窗", "继续做任务攒活跃值");
                                        // getChildAt(0) is the first attached child, which is not
                                        // position 0 when the list is scrolled; clicking its enter
                                        // button reuses that row's task flow.
                                        if (CollectionUtil.isNotEmpty(taskList) && taskRecycler.getChildAt(0) != null) {
                                            taskRecycler.getChildAt(0).findViewById(R.id.tv_item_task_wall_enter).performClick();
                                        }
                                    }
                                });
                                dialog.setCloseCall(new BackCallback() {
                                    @Override
                                    public void back() {
                                        SdkHit.appClick("完成弹窗", "关闭");
                                    }
                                });
                                // Reloads config and tasks, replacing the locally increased
                                // activeNum with the server value.
                                loadRedState(true);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the shared list's size, so it changes whenever loadTaskWall refills the
            // list.
            return taskList.size();
        }

        /**
         * 开始轮播
         */
        public void startRefresh() {
            // Built once so later calls reuse the same runnable.
            if (refreshRunnable == null) {
                refreshRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The timer stops by not re-posting when the list is empty, row 0 is not
                        // lucky, or the recycler is gone.
                        if (handler != null && refreshRunnable != null && CollectionUtil.isNotEmpty(taskList) && taskList.get(0).isLucky && taskRecycler != null) {
                            // findViewByPosition returns null when row 0 is off screen; the pulse
                            // is skipped for that tick but the timer keeps running.
                            if (taskLayoutManager.findViewByPosition(0) != null) {
                                TextView tv_item_task_wall_enter = taskLayoutManager.findViewByPosition(0).findViewById(R.id.tv_item_task_wall_enter);
                                AnimationHelper.INSTANCE.startPulse(tv_item_task_wall_enter);
                            }
                            handler.postDelayed(refreshRunnable, 5 * 1000);
                        }
                    }
                };
            }
            // Clearing pending posts first keeps repeated startRefresh calls from stacking several
            // 5-second timers.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(refreshRunnable, 5 * 1000);
        }

        /**
         * 轮播停止
         */
        public void stopRefresh() {
            // Removes every pending post on this handler, which stops the pulse loop.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        public class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView labelText;
            public TextView detailText;
            public TextView rewardText;
            public TextView enterButton;

            public TaskViewHolder(@NonNull View itemView) {
                super(itemView);
                // Looks up the row views once per holder so onBindViewHolder can reuse them.
                labelText = itemView.findViewById(R.id.tv_item_task_wall_label);
                titleText = itemView.findViewById(R.id.tv_item_task_wall_title);
                detailText = itemView.findViewById(R.id.tv_item_task_wall_content);
                rewardText = itemView.findViewById(R.id.tv_item_task_wall_num);
                enterButton = itemView.findViewById(R.id.tv_item_task_wall_enter);
            }
        }
    }

    public final void initViews() {
        // Logs a page view each time the views are initialised.
        SdkHit.appPageView("打工页");
        progressBar = rootView.findViewById(R.id.pb_task_wall);
        progressNumText = rootView.findViewById(R.id.tv_task_wall_pb_num);

        progressBar = rootView.findViewById(R.id.pb_task_wall);
        needNum1Text = rootView.findViewById(R.id.tv_task_wall_need_num_1);
        needNum2Text = rootView.findViewById(R.id.tv_task_wall_need_num_2);
        needNum3Text = rootView.findViewById(R.id.tv_task_wall_need_num_3);
        redReceive1Image = rootView.findViewById(R.id.iv_task_wall_red_receive_1);
        redReceive2Image = rootView.findViewById(R.id.iv_task_wall_red_receive_2);
        redReceive3Image = rootView.findViewById(R.id.iv_task_wall_red_receive_3);
        articleShareImage = rootView.findViewById(R.id.iv_task_wall_article_share);
        miniProImage = rootView.findViewById(R.id.iv_task_wall_mini_pro);

        taskRecycler = rootView.findViewById(R.id.rv_task_wall);
        rewardNameText = rootView.findViewById(R.id.tv_task_wall_reward_name);

        msgRecycler = rootView.findViewById(R.id.rv_task_wall_msg);

        View backView = rootView.findViewById(R.id.iv_task_wall_back);
        // The back button is hidden unless isShowBack is true; its listener is attached either
        // way.
        if (!getArguments().getBoolean("isShowBack", false)) {
            backView.setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.iv_task_wall_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the two-button retention dialog only when stage 2 has state 1; otherwise
                // it finishes at once. Both paths need three stages in redEnvelopeDTOList.
                if (config != null && config.redEnvelopeDTOList.get(2).state == 1) {
                    TaskWallDialog dialog = new TaskWallDialog(getActivity())
                            .setStyle(TaskWallDialog.STYLE_TWO_BUTTON)
                            .setTitleStr(new SpannableString("客官请留步"))
                            .setDesStr(buildRemainDescText());
                    dialog.show();
                    dialog.setLeftClickCall(new BackCallback() {
                        @Override
                        public void back() {
                            SdkHit.appClick("挽留弹窗", "去意已决");
                            if (getActivity() != null) {
                                // The left button finishes the host only if the fragment is still
                                // attached.
                                getActivity().finish();
                            }
                        }
                    });
                    dialog.setRightClickCall(new BackCallback() {
                        @Override
                        public void back() {
                            SdkHit.appClick("挽留弹窗", "我要红包");
                            // The right button clicks the first attached row's enter button, which
                            // starts that row's task flow.
                            if (CollectionUtil.isNotEmpty(taskList) && taskRecycler.getChildAt(0) != null) {
                                taskRecycler.getChildAt(0).findViewById(R.id.tv_item_task_wall_enter).performClick();
                            }
                        }
                    });
                    dialog.setCloseCall(new BackCallback() {
                        @Override
                        public void back() {
                            SdkHit.appClick("挽留弹窗", "关闭");
                        }
                    });
                } else {
                    // This path calls finish without checking getActivity() for null.
                    getActivity().finish();
                }
            }
        });

        // 任务列表
        taskList = new ArrayList<>();
        // Vertical list for the tasks; the pulse runnable also uses this manager to find row 0.
        taskLayoutManager = new LinearLayoutManager(getActivity());
        taskLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecycler.setLayoutManager(taskLayoutManager);
        // The adapter keeps a reference to taskList, so later in-place changes show up after
        // notifyDataSetChanged.
        taskAdapter = new TaskAdapter(taskList);
        taskRecycler.setAdapter(taskAdapter);

        // Returning true consumes every touch, so the user cannot drag the ticker; the ticker's
        // own smoothScrollBy calls still move it.
        msgRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // 文章分享
        articleShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config != null) {
                    // Ignored until the first config arrives.
                    handleShareInfo(config.adRewardDTO.sdkRewardMap.left);
                }
            }
        });

        // 小程序
        miniProImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config != null) {
                    // Ignored until the first config arrives.
                    handleShareInfo(config.adRewardDTO.sdkRewardMap.right);
                }
            }
        });
    }

    /**
     * 刷新红包信息
     */
    public final void refreshRedEnvelopeViews() {
        // An empty list returns early, but the code below indexes entries 0 to 2 directly, so any
        // non-empty list needs at least three entries.
        if (CollectionUtil.isEmpty(config.redEnvelopeDTOList)) {
            return;
        }
        // 开始设置不同阶段的样式
        if(config.activeNum > config.redEnvelopeDTOList.get(2).activeLimit){
            config.activeNum = config.redEnvelopeDTOList.get(2).activeLimit;
        }
        // The maximum comes from the last entry; with exactly three stages it equals the third
        // limit used for clamping.
        progressBar.setMax(config.redEnvelopeDTOList.get(config.redEnvelopeDTOList.size() - 1).activeLimit);
        progressBar.setProgress(config.activeNum);
        needNum1Text.setText(String.valueOf(config.redEnvelopeDTOList.get(0).activeLimit));
        needNum2Text.setText(String.valueOf(config.redEnvelopeDTOList.get(1).activeLimit));
        needNum3Text.setText(String.valueOf(config.redEnvelopeDTOList.get(2).activeLimit));

        if (config.redEnvelopeDTOList.get(0).state == 2) {
            redReceive1Image.setImageResource(R.mipmap.sdk_icon_task_wall_pack_red1);
        } else {
            redReceive1Image.setImageResource(R.mipmap.sdk_icon_task_wall_pack_gray1);
        }

        if (config.redEnvelopeDTOList.get(1).state == 2) {
            redReceive2Image.setImageResource(R.mipmap.sdk_icon_task_wall_pack_red2);
        } else {
            redReceive2Image.setImageResource(R.mipmap.sdk_icon_task_wall_pack_gray2);
        }

        if (config.redEnvelopeDTOList.get(2).state == 2) {
            redReceive3Image.setImageResource(R.mipmap.sdk_icon_task_wall_pack_red3);
        } else {
            redReceive3Image.setImageResource(R.mipmap.sdk_icon_task_wall_pack_gray3);
        }

        // Below 6 the floating label is hidden, since it would sit at the far left edge.
        if (config.activeNum > 5) {
            // 设置偏移量
            int offset = DisplayUtils.dpToPx(10);
            // Example: bar width 300 px, dpToPx(10)=30 and dpToPx(15)=45 give maxWidth 270;
            // progress 50 of 100 gives 135, so leftMargin is 90. The bar needs a fixed pixel
            // width.
            int maxWidth = progressBar.getLayoutParams().width - offset;
            int progress = maxWidth * progressBar.getProgress() / progressBar.getMax();
            progressNumText.setVisibility(View.VISIBLE);
            progressNumText.setText(String.valueOf(config.activeNum));
            ((RelativeLayout.LayoutParams) progressNumText.getLayoutParams()).leftMargin = progress - DisplayUtils.dpToPx(15);
            progressNumText.requestLayout();
        } else {
            progressNumText.setVisibility(View.GONE);
        }

        rewardNameText.setText(config.creditName);

        // Listeners are re-attached on each refresh; they read the config field when clicked, so
        // they always see the newest config.
        redReceive1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 2 opens the cash dialog; state 1 shows how much activity remains to reach
                // the stage limit; other states do nothing.
                if (config.redEnvelopeDTOList.get(0).state == 2) {
                    showRedPacketDialog(config.redEnvelopeDTOList.get(0).rewardNum, 0);
                } else if (config.redEnvelopeDTOList.get(0).state == 1) {
                    showRemainCreditDialog(config.redEnvelopeDTOList.get(0).activeLimit - config.activeNum);
                }
            }
        });
        redReceive2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.redEnvelopeDTOList.get(1).state == 2) {
                    // Stage 1 opens only when stage 0 is no longer in state 2; otherwise a toast
                    // asks the user to claim in order.
                    if (config.redEnvelopeDTOList.get(0).state == 2) {
                        ToastUtils.show("请按顺序领取");
                    } else {
                        showRedPacketDialog(config.redEnvelopeDTOList.get(1).rewardNum, 1);
                    }
                } else if (config.redEnvelopeDTOList.get(1).state == 1) {
                    showRemainCreditDialog(config.redEnvelopeDTOList.get(1).activeLimit - config.activeNum);
                }
            }
        });
        redReceive3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.redEnvelopeDTOList.get(2).state == 2) {
                    // Stage 2 opens only when neither earlier stage is still in state 2.
                    if (config.redEnvelopeDTOList.get(0).state == 2 || config.redEnvelopeDTOList.get(1).state == 2) {
                        ToastUtils.show("请按顺序领取");
                    } else {
                        showRedPacketDialog(config.redEnvelopeDTOList.get(2).rewardNum, 2);
                    }
                } else if (config.redEnvelopeDTOList.get(2).state == 1) {
                    showRemainCreditDialog(config.redEnvelopeDTOList.get(2).activeLimit - config.activeNum);
                }
            }
        });
    }


    /**
     * 加载红包状态/刷新
     */
    public final void loadRedState(final boolean reloadWall) {
        // Fetches the envelope config, redraws it, optionally reloads the tasks, then marks the
        // fragment loaded.
        SdkLoaderAd.getInstance().getTaskWallRedState(posId).subscribe(new ResponseObserver<TaskWallConfig>(null) {

            @Override
            public void onSuccess(TaskWallConfig taskWallConfig) {
                config = taskWallConfig;
                // Runs before loadTaskWall so the lucky-reward bounds and creditName are ready
                // before tasks bind.
                refreshRedEnvelopeViews();
                if (reloadWall) {
                    loadTaskWall();
                }
                markLoaded();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }
        });
    }

    /**
     * 加载滚动信息
     */
    public final void loadMsgList() {
        // Fetches the ticker's name and amount pools.
        SdkLoaderAd.getInstance().getConfigByName().subscribe(new ResponseObserver<TaskWallMsg>(null) {

            @Override
            public void onSuccess(TaskWallMsg taskWallMsg) {
                // The ticker is installed only when nameList has entries; otherwise it stays empty
                // and no scroll timer starts.
                if (CollectionUtil.isNotEmpty(taskWallMsg.nameList)) {
                    LinearLayoutManager msgLayoutManager = new LinearLayoutManager(getActivity());
                    msgLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    msgRecycler.setLayoutManager(msgLayoutManager);
                    // Building the adapter posts its first tick, so the ticker starts as soon as
                    // the pools arrive.
                    msgAdapter = new MsgAdapter(taskWallMsg.nameList, taskWallMsg.valueList);
                    msgRecycler.setAdapter(msgAdapter);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }
        });
    }

    public final SpannableString buildRemainDescText() {
        // Defaults of 0 and stage one remain if no stage matches.
        int remainNum = 0;
        String stage = "一";
        // Picks the first stage not in state 3 whose limit is above activeNum. Example: limits
        // 30/60/100 and activeNum 45 skip stage 0 and give 15 toward stage two.
        if (config.redEnvelopeDTOList.get(0).state != 3 && config.activeNum < config.redEnvelopeDTOList.get(0).activeLimit) {
            remainNum = config.redEnvelopeDTOList.get(0).activeLimit - config.activeNum;
            stage = "一";
        } else if (config.redEnvelopeDTOList.get(1).state != 3 && config.activeNum < config.redEnvelopeDTOList.get(1).activeLimit) {
            remainNum = config.redEnvelopeDTOList.get(1).activeLimit - config.activeNum;
            stage = "二";
        } else if (config.redEnvelopeDTOList.get(2).state != 3 && config.activeNum < config.redEnvelopeDTOList.get(2).activeLimit) {
            remainNum = config.redEnvelopeDTOList.get(2).activeLimit - config.activeNum;
            stage = "三";
        }
        String des = "再获得" + remainNum + "活跃值你就可以获得第" + stage + "阶段的红包了！";
        SpannableString spannableString = new SpannableString(des);
        // The 3-character prefix "再获得" puts the digits at index 3; the second span colours the
        // first occurrence of "红包".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7441")), 3, String.valueOf(remainNum).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7441")), des.indexOf("红包"), des.indexOf("红包") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final void handleShareInfo(TaskWallConfig.SdkInfo sdkInfo) {
        // Only type 1036 acts: it sets returnedFromShare so onResume reloads the red state, and
        // logs the click; other types do nothing.
        if (sdkInfo.type == 1036) {
            // 文章分享
            returnedFromShare = true;
            SdkHit.appClick("打工页", "文章分享");
        }
    }

    @Override
    public void onDestroy() {
        // Stopping both handlers keeps their runnables from firing on this fragment's views after
        // destroy.
        super.onDestroy();
        if (taskAdapter != null) {
            taskAdapter.stopRefresh();
        }
        if (msgAdapter != null) {
            msgAdapter.stopScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so each share return reloads only once; false skips
        // loadTaskWall, leaving the list and lucky state as they are.
        if (returnedFromShare) {
            returnedFromShare = false;
            loadRedState(false);
        }
    }

    public final void showRemainCreditDialog(int remainNum) {
        // The span length uses String.valueOf(remainNum), so it also covers a leading minus sign
        // when activeNum is already past the limit.
        String content = "再获得" + remainNum + config.creditName;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D0021B")), 3, String.valueOf(remainNum).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(21, true), 3, String.valueOf(remainNum).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TaskWallDialog dialog = new TaskWallDialog(getActivity())
                .setStyle(TaskWallDialog.STYLE_ONE_BUTTON)
                .setTitleStr(spannableString)
                .setSubTitleStr(new SpannableString("你就可以拆开这个红包了"))
                .setButtonStr("去做任务攒活跃值");
        dialog.show();
        dialog.setClickCall(new BackCallback() {
            @Override
            public void back() {
                SdkHit.appClick("红包弹窗", "去做任务攒活跃值");
                // The button reuses the first attached row's enter button to start its task.
                if (CollectionUtil.isNotEmpty(taskList) && taskRecycler.getChildAt(0) != null) {
                    taskRecycler.getChildAt(0).findViewById(R.id.tv_item_task_wall_enter).performClick();
                }
            }
        });
        dialog.setCloseCall(new BackCallback() {
            @Override
            public void back() {
                SdkHit.appClick("红包弹窗", "关闭");
            }
        });
    }


    public void showRedPacketDialog(final int rewardNum, final int packetId) {
        // rewardNum is in hundredths. Example: 150 gives 1.5f, so the content is "1.5元现金" and the
        // span [0,4) covers "1.5元".
        float rewardNumF = ((float) rewardNum) / 100;
        String rewardNumStr = String.valueOf(rewardNumF);
        String content = rewardNumF + "元现金";
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D0021B")), 0, rewardNumStr.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(21, true), 0, rewardNumStr.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TaskWallDialog dialog = new TaskWallDialog(getActivity())
                .setStyle(TaskWallDialog.STYLE_ONE_BUTTON)
                .setTitleStr(new SpannableString("恭喜你获得"))
                .setSubTitleStr(spannableString)
                .setButtonStr("立即提现");
        // Listeners are set before show here, while the other dialogs in this class are shown
        // first.
        dialog.setClickCall(new BackCallback() {
            @Override
            public void back() {
                SdkHit.appClick("拆开红包弹窗", "立即提现" + "_" + packetId);
                // Sends posId and rewardNum, not packetId. A non-zero code shows the daily-limit
                // toast, and either way the red state is reloaded without the tasks.
                SdkLoaderAd.getInstance().addTaskWallRedEnvelope(posId, rewardNum).subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.code != 0) {
                            ToastUtils.show("今日提现次数已达到上限");
                        }
                        loadRedState(false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
            }
        });
        dialog.setCloseCall(new BackCallback() {
            @Override
            public void back() {
                SdkHit.appClick("拆开红包弹窗", "关闭");
            }
        });
        // Shown last, after both callbacks are in place.
        dialog.show();
    }

}
