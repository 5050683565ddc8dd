package com.teldelio.user.utils;

/**
 * Sends the order held back while the robot charged, once the user confirms.
 */
class ChargeConfirmListener implements DialogUtils.ConfirmListener {
    final String order;
    final String toName;
    final String orderType;

    ChargeConfirmListener(String order, String toName, String orderType) {
        this.order = order;
        this.toName = toName;
        this.orderType = orderType;
    }

    @Override
    public void onConfirm() {
        MessageSender.sendOrderMessage(orderType, order, toName);
    }
}
