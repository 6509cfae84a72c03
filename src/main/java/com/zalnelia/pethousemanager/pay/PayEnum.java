/*
 * Payment enums: PayStatus for outcomes, EscrowPayType for channels that each carry a numeric id,
 * and BqServiceType; PayActivity uses the first two.
 */
package com.zalnelia.pethousemanager.pay;

public interface PayEnum {
    enum PayStatus {
        PAY_SUCCEED,
        PAY_FAILURE
    }

    enum EscrowPayType {
        BQ_BALANCE(0), // 余额
        ALI_PAY(1), // 阿里
        WX_PAY(4),  // 微信
        CMB_PAY(6); // 招行

        private int typeId;

        private EscrowPayType(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return this.typeId;
        }
    }

    enum BqServiceType {
        SHAP_MAIL,    //商城
        O2O,   //上门 到店服务
        CLUB_CARD     //俱乐部会员卡
    }
}
