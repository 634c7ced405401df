/*
 * Serializable record of a user's car, of the kind held as usercarwz and in wzclist in
 * OverAllVariable; every field is a bare value with a getter and setter that check nothing, so any
 * may be null or empty.
 */
package com.daltabex.instructions.model;

import java.io.Serializable;

public class UserCar implements Serializable {
	/**
	 * Java serialization compares this value on reading, so changing the fields in an incompatible
	 * way without changing it breaks reading objects saved earlier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The keys pk, carPk and typePk are boxed Integers: an unset one is null, and unboxing it into
	 * an int throws.
	 */
	private Integer pk;
	private String city;
	private String type;
	private String prefix;
	private String licence;
	private String cframe;
	private String engine;
	private String remark;
	private String name;
	private String icon;
	private String carName;
	/**
	 * CarSeries implements Serializable, which the whole record needs when it is serialized.
	 */
	private CarSeries series;
	private Integer carPk;
	private Integer typePk;

	public Integer getPk() {
		return pk;
	}

	public void setPk(Integer pk) {
		this.pk = pk;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getLicence() {
		return licence;
	}

	public void setLicence(String licence) {
		this.licence = licence;
	}

	public String getCframe() {
		return cframe;
	}

	public void setCframe(String cframe) {
		this.cframe = cframe;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public CarSeries getSeries() {
		return series;
	}

	public void setSeries(CarSeries series) {
		this.series = series;
	}

	public Integer getCarPk() {
		return carPk;
	}

	public void setCarPk(Integer carPk) {
		this.carPk = carPk;
	}

	public Integer getTypePk() {
		return typePk;
	}

	public void setTypePk(Integer typePk) {
		this.typePk = typePk;
	}
}
