/*
 * Plain mutable holder for one language entry: two numeric ids that the adapters turn into ints
 * for setText and setImageResource, a display name, and a short code string.
 */
package com.galrivia.globaltranslate.data;

public class Bean {
	private String country;
	private long flag;
	private long language;
    private String lan;

	/**
	 * Takes language before flag, the reverse of the field order. Swapping the first two arguments
	 * still compiles but binds the wrong resources.
	 */
	public Bean(long language, long flag, String country, String lan) {
		this.country = country;
		this.flag = flag;
		this.language = language;
        this.lan = lan;
	}
	
	public void setLanguage(long language) {
		this.language = language;
	}
	
	public long getLanguage() {
		return language;
	}

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getLan() {
        return lan;
    }

	public void setCountry(String country) {
		this.country = country;
	}
	
	public String getCountry() {
		return country;
	}
	
	public void setFlag(long flag) {
		this.flag = flag;
	}
	
	public long getFlag() {
		return flag;
	}

}
