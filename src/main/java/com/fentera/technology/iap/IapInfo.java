package com.fentera.technology.iap;

/**
 * One item of the catalogue: its name, its price in fen and the gold it grants.
 */
public class IapInfo {
	private final String name;
	private final int price;
	private final int amount;
	private final boolean flag;

	public IapInfo(String name, int price, int amount, boolean flag) {
		this.name = name;
		this.price = price;
		this.amount = amount;
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}
}
