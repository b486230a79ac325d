package com.quavavo.o2o.model;

/**
 * One channel entry of the "item" list, mapping a channel to its count of actions.
 */
public class IndexModelItem
{
	private int channel_id;
	private int actions_count;

	public int getActions_count()
	{
		return actions_count;
	}

	public int getChannel_id()
	{
		return channel_id;
	}

	public void setActions_count(int actions_count)
	{
		this.actions_count = actions_count;
	}

	public void setChannel_id(int channel_id)
	{
		this.channel_id = channel_id;
	}

	@Override
	public String toString()
	{
		return "IndexModelItem [channel_id=" + channel_id + ", actions_count=" + actions_count + "]";
	}
}
