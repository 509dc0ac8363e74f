package com.sellefen.sla.agreement.descriptor;

/**
 * A condition in a given expression language. AgreementFactory writes it as the qualifying
 * condition of a guarantee term.
 */
public class QualifyingCondition {

	private String expressionLanguage;
	private String condition;

	public QualifyingCondition(String expressionLanguage, String condition){
		this.expressionLanguage = expressionLanguage;
		this.condition = condition;
	}

	public String getExpressionLanguage() {
		return expressionLanguage;
	}

	public void setExpressionLanguage(String expressionLanguage) {
		this.expressionLanguage = expressionLanguage;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

}
