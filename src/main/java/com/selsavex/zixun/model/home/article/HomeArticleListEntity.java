package com.selsavex.zixun.model.home.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.article.ArticleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills articleList from the "article_list" key; it stays null if the key is absent, and the
 * no-arg constructor leaves it null too.
 */
public class HomeArticleListEntity implements Parcelable {
	@SerializedName(value = "article_list")
	private List<ArticleEntity> articleList;

	public HomeArticleListEntity() {}

	public List<ArticleEntity> getArticleList() {
		return articleList;
	}

	public void setArticleList(List<ArticleEntity> articleList) {
		this.articleList = articleList;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.articleList);
	}

	/**
	 * Always yields a non-null list, even when a null list was written, so a round trip can turn
	 * null into an empty list.
	 */
	protected HomeArticleListEntity(Parcel in) {
		this.articleList = new ArrayList<ArticleEntity>();
		// Items go through writeValue/readValue, so each ArticleEntity must be a type Parcel can
		// write, and its class loader is needed to rebuild it.
		in.readList(this.articleList, ArticleEntity.class.getClassLoader());
	}

	public static final Creator<HomeArticleListEntity> CREATOR = new Creator<HomeArticleListEntity>() {
		@Override
		public HomeArticleListEntity createFromParcel(Parcel source) {
			return new HomeArticleListEntity(source);
		}

		@Override
		public HomeArticleListEntity[] newArray(int size) {
			return new HomeArticleListEntity[size];
		}
	};
}
