/*
 * Models one message-pack offer: id, diamond price, number of messages, title, price label and a
 * hot marker. Numbers are kept as Strings exactly as set.
 */
package com.evtebex.main.bean.mall;

/**
 * Buy message item.
 */
public class MessageSku {

    private String id;
    /**
     * A String, so a price such as "50" must be parsed before comparing it with a balance.
     */
    private String diamond;  // price to buy
    private String messageAmount; // message amount
    private String title;
    private String priceText; // price text
    /**
     * Defaults to false when never set. It is exposed as isHot().
     */
    private boolean hot; // hot item

    public String getDiamond() {
        return diamond;
    }

    public String getId() {
        return id;
    }

    public String getMessageAmount() {
        return messageAmount;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHot() {
        return hot;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageAmount(String messageAmount) {
        this.messageAmount = messageAmount;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field. The String fields are quoted, so a null one prints as 'null'.
        return "MessageSku{" +
                "id='" + id + '\'' +
                ", diamond='" + diamond + '\'' +
                ", messageAmount='" + messageAmount + '\'' +
                ", title='" + title + '\'' +
                ", priceText='" + priceText + '\'' +
                ", hot=" + hot +
                '}';
    }
}
