/*
 * Describes one rule operator: its name, an operator type, and flags for multiple, left and right
 * values. The two-argument constructor sets only the name and the multiple-value flag, so the type
 * stays null and the left and right flags stay false until their setters run. As with the field
 * DTO, equals, hashCode, toString and compareTo depend on operatorName alone.
 */
package vrts.nbu.admin.icache.ncf.dto;

/**
 * This is NCF specific Data transfer object.
 *  
 *
 */
public class RuleOperatorDTO  implements Comparable{
	
	private String operatorName;
	private boolean isMultipleValueAllowed;
	private String operatorType;
	private boolean isRightValueAllowed;
	private boolean isLeftValueAllowed;
	
	public boolean isRightValueAllowed() {
		return isRightValueAllowed;
	}

	public void setRightValueAllowed(boolean isRightValueAllowed) {
		this.isRightValueAllowed = isRightValueAllowed;
	}

	public boolean isLeftValueAllowed() {
		return isLeftValueAllowed;
	}

	public void setLeftValueAllowed(boolean isLeftValueAllowed) {
		this.isLeftValueAllowed = isLeftValueAllowed;
	}
	
	public RuleOperatorDTO() {
		super();
	}
	
	public RuleOperatorDTO(String operatorName,boolean isMultipleValueAllowed) {
		super();
		this.operatorName = operatorName;
		this.isMultipleValueAllowed = isMultipleValueAllowed;
	}

	public boolean isMultipleValueAllowed() {
		return isMultipleValueAllowed;
	}

	public void setMultipleValueAllowed(boolean isMultipleValueAllowed) {
		this.isMultipleValueAllowed = isMultipleValueAllowed;
	}
	
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public String getOperatorType() {
		return operatorType;
	}

	public void setOperatorType(String operatorType) {
		this.operatorType = operatorType;
	}
	@Override
	public int hashCode() {
		// Result is 31 + operatorName.hashCode(); a null name gives 31, consistent with equals
		// treating two null names as equal.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((operatorName == null) ? 0 : operatorName.hashCode());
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
		RuleOperatorDTO other = (RuleOperatorDTO) obj;
		if (operatorName == null) {
			if (other.operatorName != null)
				return false;
		} else if (!operatorName.equals(other.operatorName))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return operatorName;
	}

	@Override
	public int compareTo(Object arg0) {
		// Orders by name ignoring case while equals is case-sensitive, so "AND" and "and" sort as
		// equal but are not equal objects; a null name returns 0.
		if(operatorName != null){
			return operatorName.compareToIgnoreCase(arg0.toString());
		}else{
			return 0;
		}
	}
	
}
