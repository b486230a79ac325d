package com.quavavo.o2o.model;

import java.util.List;

/**
 * Counts for the index page; each count setter ignores 0, so a zero never overwrites an earlier
 * value.
 */
public class IndexModel
{
	// "item":[{"channel_id":"2","actions_count":"2"},{"channel_id":"3","actions_count":"3"}]

	private int cityId;
	private int jiaJuPromotionCounts;
	private int jiaJuShopCounts;
	private int jianCaiPromotionCounts;
	private int jianCaiShopCounts;
	private int shopItemCounts;

	private int case_count;
	private int company_count;
	private int designer_count;

	private List<IndexModelItem> item;

	public int getCase_count()
	{
		return case_count;
	}

	public int getCityId()
	{
		return cityId;
	}

	public int getCompany_count()
	{
		return company_count;
	}

	public int getDesigner_count()
	{
		return designer_count;
	}

	public List<IndexModelItem> getItem()
	{
		return item;
	}

	public int getJiaJuPromotionCounts()
	{
		return jiaJuPromotionCounts;
	}

	public int getJiaJuShopCounts()
	{
		return jiaJuShopCounts;
	}

	public int getJianCaiPromotionCounts()
	{
		return jianCaiPromotionCounts;
	}

	public int getJianCaiShopCounts()
	{
		return jianCaiShopCounts;
	}

	public int getShopItemCounts()
	{
		return shopItemCounts;
	}

	public void setCase_count(int case_count)
	{
		// A value of 0 is skipped, so the previous count is kept.
		if( case_count != 0 )
		{
			this.case_count = case_count;
		}
	}

	public void setCityId(int cityId)
	{
		this.cityId = cityId;
	}

	public void setCompany_count(int company_count)
	{
		if( company_count != 0 )
		{
			this.company_count = company_count;
		}
	}

	public void setDesigner_count(int designer_count)
	{
		if( designer_count != 0 )
		{
			this.designer_count = designer_count;
		}
	}

	public void setItem(List<IndexModelItem> item)
	{
		this.item = item;
	}

	public void setJiaJuPromotionCounts(int jiaJuPromotionCounts)
	{
		if( jiaJuPromotionCounts != 0 )
		{
			this.jiaJuPromotionCounts = jiaJuPromotionCounts;
		}
	}

	public void setJiaJuShopCounts(int jiaJuShopCounts)
	{
		if( jiaJuShopCounts != 0 )
		{
			this.jiaJuShopCounts = jiaJuShopCounts;
		}
	}

	public void setJianCaiPromotionCounts(int jianCaiPromotionCounts)
	{
		if( jianCaiPromotionCounts != 0 )
		{
			this.jianCaiPromotionCounts = jianCaiPromotionCounts;
		}
	}

	public void setJianCaiShopCounts(int jianCaiShopCounts)
	{
		if( jianCaiShopCounts != 0 )
		{
			this.jianCaiShopCounts = jianCaiShopCounts;
		}
	}

	public void setShopItemCounts(int shopItemCounts)
	{
		if( shopItemCounts != 0 )
		{
			this.shopItemCounts = shopItemCounts;
		}
	}

	@Override
	public String toString()
	{
		return "IndexModel [cityId=" + cityId + ", jiaJuPromotionCounts=" + jiaJuPromotionCounts + ", jiaJuShopCounts=" + jiaJuShopCounts + ", jianCaiPromotionCounts=" + jianCaiPromotionCounts + ", jianCaiShopCounts="
				+ jianCaiShopCounts + ", shopItemCounts=" + shopItemCounts + ", case_count=" + case_count + ", company_count=" + company_count + ", designer_count=" + designer_count + ", item=" + item + "]";
	}
}
