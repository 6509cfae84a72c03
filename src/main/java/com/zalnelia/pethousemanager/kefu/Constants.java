/*
 * Account and template ids that ChatManager and ChatRouterActivity pass to the chat SDK.
 */
package com.zalnelia.pethousemanager.kefu;

public class Constants {
    //客服账号
    public static final String ACCOUNT = "YOUR_LORROLOR_SITE_ID";

    //客服模板id
    public static final String TEMPLATEID = "YOUR_LORROLOR_TEMPLATE_ID";
}
