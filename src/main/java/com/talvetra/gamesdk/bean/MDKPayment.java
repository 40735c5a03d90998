package com.talvetra.gamesdk.bean;

/**
 * A product to pay for in the Momo app; extendNumber is the game's own order number.
 */
public class MDKPayment {

	private final String productId;
	private final String subject;
	private final String description;
	private final String fee;
	private final String extendNumber;

	public MDKPayment(String productId, String subject, String description, String fee, String extendNumber) {
		this.productId = productId;
		this.subject = subject;
		this.description = description;
		this.fee = fee;
		this.extendNumber = extendNumber;
	}

	public String getProductId() {
		return productId;
	}

	public String getSubject() {
		return subject;
	}

	public String getDescription() {
		return description;
	}

	public String getFee() {
		return fee;
	}

	public String getExtendNumber() {
		return extendNumber;
	}
}
