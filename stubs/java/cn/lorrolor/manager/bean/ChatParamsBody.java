/*
 * Stand-in for the customer-service chat SDK's ChatParamsBody (cn.lorrolor.manager.bean, the
 * renamed Xiaoneng SDK): what a chat is about, passed to Lorrolor.startChat.
 */
package cn.lorrolor.manager.bean;

public class ChatParamsBody {
    public String goodsId;
    public String goodsDetailURL;
    public String templateId;
    public String templateName;
}
