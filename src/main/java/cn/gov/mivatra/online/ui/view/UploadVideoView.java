/*
 * Upload callbacks: success passes name, key and thumbnail URL strings, and failure passes a
 * message.
 */
package cn.gov.mivatra.online.ui.view;

public interface UploadVideoView {
    void UploadSuccess(String name, String key, String thumbUrl);
    void UoloadFailed(String msg);
}
