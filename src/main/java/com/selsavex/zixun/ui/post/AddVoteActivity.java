package com.selsavex.zixun.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.DateSelectedListener;
import com.selsavex.zixun.util.IconHelper;
import com.selsavex.zixun.PosterView;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.TimePickerDialog;
import com.selsavex.zixun.model.post.VoteContentEntity;
import com.selsavex.zixun.model.post.VoteCreataEntity;
import com.selsavex.zixun.model.post.VoteEntity;
import com.selsavex.zixun.model.post.VoteResponseEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.post.adapter.AddVoteAdapter;
import com.selsavex.zixun.ui.post.presenter.WritePosterPresenter;
import com.selsavex.zixun.widget.SelfControlEditView;
import com.jzxiang.pickerview.data.Type;
import com.quavavo.o2o.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Creates or edits a vote. On success it returns the server's vote as the "vote" extra.
 */
public class AddVoteActivity extends BaseActivity<WritePosterPresenter> implements PosterView {

    @BindView(R.id.button)
    public ImageButton mButton;

    @BindView(R.id.cancel_btn)
    public TextView mCancelBtn;

    @BindView(R.id.heade_right_text)
    public TextView mHeadeRightText;

    @BindView(R.id.heade_title_text)
    public TextView mHeadeTitleText;

    @BindView(R.id.linear_layout1)
    public LinearLayout mLinearLayout1;

    @BindView(R.id.relative_layout1)
    public RelativeLayout mLyCloseTime;

    @BindView(R.id.ly_params)
    public LinearLayout mLyParams;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.scedit_option)
    public SelfControlEditView mTitle;

    @BindView(R.id.text_view1)
    public TextView mTvCloseTime;
    public TimePickerDialog datePicker;
    public AddVoteAdapter voteAdapter;
    public List<VoteCreataEntity> options = new ArrayList();
    public VoteEntity vote = null;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    // The handler is created but not kept.
    {
        new Handler();
    }

    /**
     * Progress is shown before votePost, so both outcomes must dismiss it.
     */
    public RemoteRequest.ResultCallback2<VoteResponseEntity, Error> requestCallback = new RemoteRequest.ResultCallback2<VoteResponseEntity, Error>() {
        @Override
        public void onRemoteResultFail(Error error) {
            AddVoteActivity.this.dismissProgress();
        }

        @Override
        public void onRemoteResultSuccess(VoteResponseEntity voteResponseEntity) {
            AddVoteActivity.this.dismissProgress();
            if (voteResponseEntity.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("vote", voteResponseEntity.getVote());
                AddVoteActivity.this.setResult(-1, intent);
                AddVoteActivity.this.finish();
                return;
            }
            Toast.makeText(AddVoteActivity.this, voteResponseEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };
    public DateSelectedListener dateListener = new DateSelectedListener() {
        @Override
        public void onDateSelected(TimePickerDialog timePickerDialog, long j) {
            AddVoteActivity.this.mTvCloseTime.setText(AddVoteActivity.this.dateFormat.format(new Date(j)));
        }
    };
    public SelfControlEditView.OnTextChangeListener titleTextListener = new SelfControlEditView.OnTextChangeListener() {
        @Override
        public void onNowText(String str, SelfControlEditView selfControlEditView) {
            int id = selfControlEditView.getId();
        }
    };

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_add_vote;
    }

    @Override
    public void initData() {
        this.presenter = new WritePosterPresenter(this);
        // A new vote starts with two empty options of type 3. An edited vote already got its
        // options filled in editVote during initViews.
        if (this.vote == null) {
            VoteCreataEntity voteCreataEntity = new VoteCreataEntity("", "", 3);
            VoteCreataEntity voteCreataEntity2 = new VoteCreataEntity("", "", 3);
            this.options.add(voteCreataEntity);
            this.options.add(voteCreataEntity2);
            // Titles must be renumbered after every add or remove so labels stay sequential:
            // "vote_option" plus 1, 2, 3 and so on.
            updateNumbers();
            this.voteAdapter.setNewData(this.options);
        }
    }

    @Override
    public void initViews() {
        // This listener is replaced by the one set in initListener.
        this.mTitle.setOnTextChangeListener(this.titleTextListener);
        getContext();
        this.mButton.setImageDrawable(IconHelper.buildIcon(this, ZxttFont.Icon.ico_addparam, 18, R.color.color_ee2d1b));
        this.mTitle.setMiddleEditMaxLength(20);
        this.mTitle.setType(3);
        // Must be read before editVote and initData, which both test vote to choose between edit
        // and create.
        this.vote = (VoteEntity) getIntent().getParcelableExtra("vote");
        editVote();
        // The adapter is built here from options, so initData's use of voteAdapter depends on
        // initViews having run first.
        initRecyclerView();
        initListener();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        ButterKnife.bind(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Submit is sent without a client-side option check. It relies on enableSubmitBtn having
     * enabled the button.
     */
    @OnClick({R.id.cancel_btn, R.id.heade_right_text, R.id.linear_layout1, R.id.relative_layout1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                return;
            case R.id.heade_right_text:
                showProgress();
                ((WritePosterPresenter) this.presenter).votePost(getVoteCreataEntityList(), this.requestCallback);
                return;
            case R.id.linear_layout1:
                addOption();
                return;
            case R.id.relative_layout1:
                try {
                    // On a parse failure datePicker keeps its previous value. On the first open
                    // that value is null.
                    setTimePickerViewYMD();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                this.datePicker.show(getSupportFragmentManager(), "all");
                return;
            default:
                return;
        }
    }

    public final void addOption() {
        // Type 1 marks a user-added option, unlike the type 3 used for the two defaults.
        VoteCreataEntity voteCreataEntity = new VoteCreataEntity("", "", 1);
        voteCreataEntity.setIsfocus(true);
        this.options.add(voteCreataEntity);
        updateNumbers();
        this.voteAdapter.setNewData(this.options);
    }

    public final void enableSubmitBtn() {
        List<VoteCreataEntity> data = this.voteAdapter.getData();
        int i = 0;
        for (VoteCreataEntity voteCreataEntity : data) {
            if (voteCreataEntity.isHasData()) {
                i++;
            }
        }
        // Submitting needs at least two options with data and a non-empty title.
        if (i >= 2 && this.mTitle.getMiddleString().length() > 0) {
            this.mHeadeRightText.setEnabled(true);
        } else {
            this.mHeadeRightText.setEnabled(false);
        }
    }

    public final void updateNumbers() {
        for (int i = 0; i < this.options.size(); i++) {
            VoteCreataEntity voteCreataEntity = this.options.get(i);
            voteCreataEntity.setTitle(getResources().getString(R.string.vote_option) + (i + 1));
        }
    }

    public HashMap<String, Object> getVoteCreataEntityList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("vote_title", this.mTitle.getMiddleString());
        List<VoteCreataEntity> data = this.voteAdapter.getData();
        ArrayList arrayList = new ArrayList();
        for (VoteCreataEntity voteCreataEntity : data) {
            if (voteCreataEntity.isHasData()) {
                arrayList.add(voteCreataEntity.getEditTxt());
            }
        }
        hashMap.put("vote_contents", arrayList);
        if (!"".equals(this.mTvCloseTime.getText().toString().trim())) {
            // The picker shows minutes only, so seconds are appended. For example, "2030-01-05
            // 14:30" becomes "2030-01-05 14:30:00".
            hashMap.put("end_time", this.mTvCloseTime.getText().toString().trim() + ":00");
        }
        return hashMap;
    }

    public final void initRecyclerView() {
        AddVoteAdapter addVoteAdapter = new AddVoteAdapter(this.options);
        this.voteAdapter = addVoteAdapter;
        addVoteAdapter.setIcon(IconHelper.buildIcon(this, ZxttFont.Icon.ico_cancel, 20, R.color.color_cccccc));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setAdapter(this.voteAdapter);
        this.voteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AddVoteActivity.this.removeItem(baseQuickAdapter, view, i);
            }
        });
    }

    private void removeItem(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.button1) {
            // Removes by adapter position, which matches options because the adapter is always
            // given this same list.
            this.options.remove(i);
            updateNumbers();
            this.voteAdapter.setNewData(this.options);
        }
    }

    public final void initListener() {
        this.mTitle.setOnTextChangeListener(new SelfControlEditView.OnTextChangeListener() {
            @Override
            public void onNowText(String str, SelfControlEditView selfControlEditView) {
                AddVoteActivity.this.enableSubmitBtn();
            }
        });
        this.voteAdapter.setListener(new AddVoteAdapter.ContentChangeListener() {
            @Override
            public void onContentChanged() {
                AddVoteActivity.this.enableSubmitBtn();
            }
        });
    }

    public final void editVote() {
        if (this.vote != null) {
            this.mTitle.setMiddleEditString(this.vote.getTitle());
            // Strips the trailing 3 characters after turning "T" into a space. For example,
            // "2030-01-05T14:30:00" becomes "2030-01-05 14:30", which matches dateFormat. End
            // times of 5 characters or fewer count as unset.
            if (this.vote.getEndtime().length() > 5) {
                String replace = this.vote.getEndtime().replace("T", " ");
                this.mTvCloseTime.setText(replace.substring(0, replace.length() - 3));
            } else {
                this.mTvCloseTime.setText("");
            }
            List<VoteContentEntity> votecontentlist = this.vote.getVotecontentlist();
            for (int i = 0; i < votecontentlist.size(); i++) {
                VoteContentEntity voteContentEntity = votecontentlist.get(i);
                // The first two loaded options get type 3, like the new-vote defaults, and later
                // ones get type 2.
                VoteCreataEntity voteCreataEntity = i <= 1 ? new VoteCreataEntity("选项" + (i + 1), voteContentEntity.getText() + "", 3) : new VoteCreataEntity("选项" + (i + 1), voteContentEntity.getText() + "", 2);
                this.options.add(voteCreataEntity);
            }
        }
    }

    public final void setTimePickerViewYMD() throws ParseException {
        long j;
        String charSequence = this.mTvCloseTime.getText().toString();
        if (!"".equals(charSequence)) {
            // The text comes from dateFormat or editVote, so it is expected to parse as
            // "yyyy-MM-dd HH:mm".
            j = this.dateFormat.parse(charSequence).getTime();
        } else {
            j = System.currentTimeMillis();
        }
        TimePickerDialog.TimePickerBuilder timePickerBuilder = new TimePickerDialog.TimePickerBuilder();
        timePickerBuilder.setCallback(this.dateListener);
        timePickerBuilder.setCancelText("取消");
        timePickerBuilder.setConfirmText("完成");
        timePickerBuilder.setTitleText("");
        timePickerBuilder.setYearLabel("年");
        timePickerBuilder.setMonthLabel("月");
        timePickerBuilder.setDayLabel("日");
        timePickerBuilder.setHourLabel("时");
        timePickerBuilder.setMinuteLabel("分");
        timePickerBuilder.setCyclic(false);
        // The range starts now, so a saved time in the past falls outside it.
        timePickerBuilder.setMinMillis(System.currentTimeMillis());
        // 315360000000 ms is 3650 days, about ten years ahead of now.
        timePickerBuilder.setMaxMillis(System.currentTimeMillis() + 315360000000L);
        timePickerBuilder.setCurrentMillis(j);
        timePickerBuilder.setToolbarBackground(getResources().getColor(R.color.timepicker_toolbar_bg));
        timePickerBuilder.setType(Type.ALL);
        timePickerBuilder.setThemeColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        timePickerBuilder.setWheelTextColor(getResources().getColor(R.color.timepicker_333333));
        timePickerBuilder.setWheelTextSize(17);
        this.datePicker = timePickerBuilder.build();
    }
}
