package com.selsavex.zixun.ui.coin.intro.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.zixun.model.coin.CoinLevelRuleEntity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * The rules are laid out two per row, and the divider is hidden on the last row.
 */
public class CoinIntroRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<CoinLevelRuleEntity> rules;

  /**
   * This is the number of two-item rows, rounded up. For example, 5 rules give 5/2 + 5%2 = 3 rows.
   */
  private int rowCount;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createRuleViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindRuleViewHolder((CoinIntroRuleViewHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    return rules == null ? 0 : rules.size();
  }

  public void setRules(List<CoinLevelRuleEntity> rules) {
    // rules must not be null here, because its size is read right away, even though getItemCount
    // allows null.
    this.rules = rules;

    this.rowCount = this.rules.size() / 2 + this.rules.size() % 2;
    notifyDataSetChanged();
  }

  public CoinIntroRuleViewHolder createRuleViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_intro_get_icon_rule_item, parent, false);
    return new CoinIntroRuleViewHolder(view);
  }

  public void bindRuleViewHolder(CoinIntroRuleViewHolder holder, int position) {
    if (rules != null) {
      CoinLevelRuleEntity data = rules.get(position);
      if (data != null) {
        // The text is shown as the name, two spaces, then "+", the count and the currency label.
        holder.mTvName.setText(data.getName() + "  +" + data.getCoinCount() + "佳居币");
      }

      // This gives the 1-based row of the item. Positions 4 and 5 (0-based) fall on rows 3 and 3,
      // so with 5 items only position 4 hides its line.
      int currentRowCount = (position + 1) / 2 + (position + 1) % 2;
      holder.mVLine.setVisibility(currentRowCount == rowCount ? View.GONE : View.VISIBLE);
    }
  }

  public static class CoinIntroRuleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.v_line)
    View mVLine;

    CoinIntroRuleViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
