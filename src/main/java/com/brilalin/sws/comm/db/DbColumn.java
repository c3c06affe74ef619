/*
 * Plain data holder for one database column: its name, type as a string, index, length, and
 * whether it is the primary key and auto-incremented. It is filled either through the six-argument
 * constructor or field by field with setters.
 */
package com.brilalin.sws.comm.db;

public class DbColumn {

	/**
	 * Integer type codes; this class stores the type as a String and does not refer to these
	 * constants itself.
	 */
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_INTEGER = 1;
	public static final int TYPE_REAL = 2;
	public static final int TYPE_BLOB = 3;
	public static final int TYPE_NUMERIC = 4;
	
	private  String name;
	private  String type;
	private int index;
	private int length;
	private boolean primaryKey;
	private boolean autoIncrement;
	

	/**
	 * Leaves name and type null, index and length 0, and both flags false until setters are
	 * called.
	 */
	public DbColumn() {}
	
	  public String getName()
	  {
	    return this.name;
	  }
	  
	  public int getLength()
	  {
	    return this.length;
	  }
	  
	  public String getType()
	  {
	    return this.type;
	  }
	  
	  public int getIndex()
	  {
	    return this.index;
	  }
	  
	  
	  public boolean isAutoIncrement()
	  {
	    return this.autoIncrement;
	  }
	  
	  public boolean isPrimaryKey()
	  {
	    return this.primaryKey;
	  }
	  
	  public void setName(String name)
	  {
	    this.name = name;
	  }
	  
	  public void setLength(int length)
	  {
	    this.length = length;
	  }
	  
	  public void setType(String type)
	  {
	    this.type = type;
	  }
	  
	  public void setAutoIncrement(boolean autoIncrement)
	  {
	    this.autoIncrement = autoIncrement;
	  }
	  
	  public void setPrimaryKey(boolean primaryKey)
	  {
	    this.primaryKey = primaryKey;
	  }
	  public void setIndex(int index)
	  {
	    this.index = index;
	  }
	  
	  /**
	   * Assigns all six values directly with no checks, so a null name or negative length is
	   * stored as given.
	   */
	  public DbColumn(String name, String type, int index, int length, boolean primaryKey, boolean autoIncrement)
	  {
	    this.name = name;
	    this.type = type;
	    this.index = index;
	    this.length = length;
	    this.primaryKey = primaryKey;
	    this.autoIncrement = autoIncrement;
	    
	   }
}
