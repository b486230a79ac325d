package com.selsavex.zixun;

/**
 * A screen of recommended accounts (the account categories, or the users one follows); the
 * requests answer to the callback each screen hands over.
 */
public interface AccountCategoryView {
}
