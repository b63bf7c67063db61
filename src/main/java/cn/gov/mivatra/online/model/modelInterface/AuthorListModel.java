/*
 * Declares the author-list fetch, which takes request params and reports through the
 * implementation's listener type.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.AuthorListModelImpl;

import java.util.HashMap;

public interface AuthorListModel {
    void getAuthors(HashMap<String, String> params, AuthorListModelImpl.OnGetAuthorsListener listener);
}
