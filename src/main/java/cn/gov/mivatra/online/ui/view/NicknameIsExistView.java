/*
 * Two callbacks without arguments, telling whether a nickname already exists.
 */
package cn.gov.mivatra.online.ui.view;

public interface NicknameIsExistView {
    void nicknameIsExist();
    void nicknameNotExist();
}
