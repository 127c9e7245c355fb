/*
 * Holds one record as sixteen String fields, such as name, email, pin, model, recipe name and
 * method, and each field is read and written through its own getter and setter. No setter checks
 * or changes its value, and no method reads another field, so the calls can come in any order.
 */
package com.soldador.godrejinstachef;

public class Data {

	/**
	 * Each field starts null, because the empty constructor sets nothing, and its getter returns
	 * null until its setter has been called.
	 */
	private String Image, name, NewsLetter, RecipeName, Method, phone, blog,
			recipe, imei, d_type;

	// constructor
	public Data() {

	}

	// pin
	public String getPin() {
		return pin;
	}

	public void setPin(String Pin) {
		this.pin = Pin;
	}

	private String pin;

	// image
	public String getImage() {
		return this.Image;
	}

	public void setImage(String Image) {
		this.Image = Image;
	}

	// query
	public String getAddQuery() {
		return this.Query;
	}

	public void setAddQuery(String Query) {
		this.Query = Query;
	}

	/**
	 * Query is read and written through getAddQuery and setAddQuery, not through a getQuery pair.
	 */
	private String Query;

	// video
	public String getVideo() {
		return this.Video;
	}

	public void setVideo(String Video) {
		this.Video = Video;
	}

	private String Video;

	// youtube
	public String getYoutube() {
		return this.Youtube;
	}

	public void setYoutube(String Youtube) {
		this.Youtube = Youtube;
	}

	private String Youtube;

	// type
	public String getd_type() {
		return this.d_type;
	}

	/**
	 * The getter and setter for d_type keep the field's own spelling, as getd_type and setd_type.
	 */
	public void setd_type(String d_type) {
		this.d_type = d_type;
	}

	// imei
	public String getImei() {
		return this.imei;
	}

	public void setImei(String Imei) {
		this.imei = Imei;
	}

	// blog
	public String getBlog() {
		return this.blog;
	}

	public void setBlog(String blog) {
		this.blog = blog;
	}

	public String getRecipe() {
		return this.recipe;
	}

	public void setRecipe(String recipe) {
		this.recipe = recipe;
	}

	// name
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// email
	public String getEmail() {
		return this.Email;
	}

	public void setEmail(String Email) {
		this.Email = Email;
	}

	private String Email;

	// phone
	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	// oven model
    public String getModel() {
        return this.Model;
    }
    public void setModel(String Model) {
        this.Model = Model;
    }
    private String Model;
	
	// newsletter
	public String getNewsLetter() {
		return this.NewsLetter;
	}

	public void setNewsLetter(String Newsletter) {
		this.NewsLetter = Newsletter;
	}

	// recipe name
	public String getRecipeName() {
		return this.RecipeName;
	}

	public void setRecipeName(String RecipeName) {
		this.RecipeName = RecipeName;
	}

	// method
	public String getMethod() {
		return this.Method;
	}

	public void setMethod(String Method) {
		this.Method = Method;
	}
}
