/*
 * Describes one rule field by name, data type and the operators it accepts. Identity rests on the
 * name alone: equals, hashCode, toString and compareTo all read only fieldName, so type and
 * operators play no part in set membership or sorting.
 */
package vrts.nbu.admin.icache.ncf.dto;

import Symantec.NetBackup.SL.NCFMgmt.NBSLFieldDataType;

/**
 * This is NCF specific Data transfer object.
 *  
 *
 */
public class RuleFieldDTO  implements Comparable{
	
	private String fieldName;
	private NBSLFieldDataType fieldType;
	private RuleOperatorDTO[] supportedOperators;
	
	public RuleFieldDTO() {
		super();
	}
	

	public RuleFieldDTO(String fieldName, NBSLFieldDataType fieldType,RuleOperatorDTO[] supportedOperators) {
		super();
		this.fieldName = fieldName;
		this.fieldType = fieldType;
		this.supportedOperators = supportedOperators;
	}
	
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public NBSLFieldDataType getFieldType() {
		return fieldType;
	}
	public void setFieldType(NBSLFieldDataType fieldType) {
		this.fieldType = fieldType;
	}

	
	public RuleOperatorDTO[] getSupportedOperators() {
		return supportedOperators;
	}


	/**
	 * Keeps the caller's array itself, so later changes to that array show through
	 * getSupportedOperators.
	 */
	public void setSupportedOperators(RuleOperatorDTO[] supportedOperators) {
		this.supportedOperators = supportedOperators;
	}


	@Override
	public int hashCode() {
		// Yields 31 + fieldName.hashCode(), or 31 when the name is null, matching equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fieldName == null) ? 0 : fieldName.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RuleFieldDTO other = (RuleFieldDTO) obj;
		if (fieldName == null) {
			if (other.fieldName != null)
				return false;
		} else if (!fieldName.equals(other.fieldName))
			return false;
		return true;
	}


	@Override
	public String toString() {
		return fieldName;
	}


	@Override
	public int compareTo(Object arg0) {
		// Compares against arg0.toString(), which for another RuleFieldDTO is its name, ignoring
		// case; a null name returns 0, equal to everything.
		if(fieldName != null){
			return fieldName.compareToIgnoreCase(arg0.toString());
		}else{
			return 0;
		}
	}
	
}
