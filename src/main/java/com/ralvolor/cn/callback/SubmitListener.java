/*
 * Callback that receives six submitted contact and work fields as strings.
 */
package com.ralvolor.cn.callback;

public interface SubmitListener {
    void onSubmit(String name, String mobile, String email, String company, String position, String industry);
}
