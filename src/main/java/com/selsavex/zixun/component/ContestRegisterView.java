/*
 * Shows one line built from two values that arrive separately: the application count fetched by
 * loadApplyCount and the city given through setCity. Each arrival stores its value and calls
 * render, which rebuilds the whole text from both, so they may come in either order.
 */
package com.selsavex.zixun.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.model.community.ContestCountEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The designer contest's register bar in a post's header: it shows how many have applied so far,
 * and the city the user picked for the contest.
 */
public class ContestRegisterView extends AppCompatTextView {

    /**
     * -1 means the count is not known yet, and render then shows no count part.
     */
    private int applyCount = -1;
    private String city;

    public ContestRegisterView(Context context) {
        this(context, null);
    }

    public ContestRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Asks for the number of applications and shows it; a failed request leaves the text as it was. */
    public void loadApplyCount() {
        ApiProvider.getApiService().getContestApplyCount().enqueue(new Callback<ContestCountEntity>() {
            @Override
            public void onResponse(Call<ContestCountEntity> call, Response<ContestCountEntity> response) {
                // A reply without a body, such as an error status, leaves the count as it was.
                if (response.body() != null) {
                    applyCount = response.body().getCount();
                    render();
                }
            }

            @Override
            public void onFailure(Call<ContestCountEntity> call, Throwable t) {
            }
        });
    }

    /** The city the contest application is for, shown after the count. */
    public void setCity(String city) {
        this.city = city;
        render();
    }

    private void render() {
        StringBuilder text = new StringBuilder();
        // With a count of 12 and a city, the text is the count phrase, then " · ", then the city;
        // with only one of the two, just that one; with neither, the text is empty.
        if (applyCount >= 0) {
            text.append("已有").append(applyCount).append("人报名");
        }
        if (city != null && city.length() > 0) {
            if (text.length() > 0) {
                text.append(" · ");
            }
            text.append(city);
        }
        setText(text);
    }
}
