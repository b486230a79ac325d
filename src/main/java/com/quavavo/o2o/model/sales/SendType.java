package com.quavavo.o2o.model.sales;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so field changes alter the computed id.
 */
public class SendType implements Serializable
{

	/**
	 * -1 means no delivery type is set, matching OrderGroup's default.
	 */
	private int sendType = -1;
	private float shippingFee;
	private float totalPrice;

	public SendType()
	{
	}

	/** A shipping method as the order's preparation answers it. */
	public SendType(org.json.JSONObject o)
	{
		this.sendType = o.optInt("sendType", -1);
		this.shippingFee = (float) o.optDouble("shippingFee", 0);
		this.totalPrice = (float) o.optDouble("totalPrice", 0);
	}

	public int getSendType()
	{
		return this.sendType;
	}

	public float getShippingFee()
	{
		return shippingFee;
	}

	public float getTotalPrice()
	{
		return this.totalPrice;
	}

	public void setSendType(int sendType)
	{
		this.sendType = sendType;
	}

	public void setShippingFee(float shippingFee)
	{
		this.shippingFee = shippingFee;
	}

	public void setTotalPrice(float totalPrice)
	{
		this.totalPrice = totalPrice;
	}
}
