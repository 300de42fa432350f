/*
 * Holds one data package row as plain fields with getters and setters and no logic. DbHelper fills
 * it in one of two ways: the long constructor for a single row looked up by _id, and the short
 * constructor for whole-table lists. Which fields are set therefore depends on how the object was
 * made. DataAdapterSearch reads volume, price, validity, package name and _id from it for display,
 * search and navigation.
 */
package com.zaldetec.dataplaniran.Database;

public class DataModel {
    /**
     * The key is kept as text. DataAdapterSearch stores it through PrefDBHelper, and
     * DbHelper.selectedData matches it against the _id column.
     */
    private String _id;
    private String operator;
    /**
     * Only the full constructor sets this, so it is null for list rows.
     */
    private String serial;
    /**
     * The only numeric field. The short and no-arg constructors never assign it, so it reads 0 for
     * those objects.
     */
    private int data;
    /**
     * dataVolume, validity and price are shown in each list row and searched by filter, which
     * lowercases them.
     */
    private String dataVolume;
    private String validity;
    private String price;
    private String ussdCode;
    private String smsCode;
    private String sendTo;
    /**
     * packageName is also searched by filter, so it must be non-null for list rows.
     */
    private String packageName;
    private String packageUnder;
    private String validFor;
    private String dataBlanceCheck;
    private String dataBlanceCheckSms;
    private String deactivateSms;
    private String deactivateUssd;
    private String packageType;
    /**
     * DbHelper fills this from the column named speed.
     */
    private String pakagSpeed;
    private String others;
    private String renewPackage;
    private String blanceCheck;
    private String selectColor;
    private String active4g;
    /**
     * DbHelper.selectedData fills this from the column named deactive4g.
     */
    private String deActive4g;
    private String nextInt;
    private String helpLine;
    private String ownNumber;
    private String addOns;
    private String activationProcess;

    /**
     * DbHelper.selectedData returns this when no row has the requested id. Every String field is
     * then null and data is 0.
     */
    public DataModel() {
    }

    /**
     * Sets all 30 fields. DbHelper.selectedData passes them in exactly this order. Almost all
     * parameters are Strings, so swapping two of them still compiles and silently stores values in
     * the wrong fields.
     */
    public DataModel(String _id,String operator, String serial, int data, String dataVolume, String validity, String price, String ussdCode, String smsCode,
                     String sendTo, String packageName, String packageUnder, String validFor, String dataBlanceCheck, String dataBlanceCheckSms,
                     String deactivateSms, String deactivateUssd, String packageType, String pakagSpeed, String others, String renewPackage,
                     String blanceCheck, String selectColor, String active4g, String deActive4g, String nextInt, String helpLine, String ownNumber,
                     String addOns, String activationProcess) {
        this._id = _id;
        this.operator = operator;
        this.serial = serial;
        this.data = data;
        this.dataVolume = dataVolume;
        this.validity = validity;
        this.price = price;
        this.ussdCode = ussdCode;
        this.smsCode = smsCode;
        this.sendTo = sendTo;
        this.packageName = packageName;
        this.packageUnder = packageUnder;
        this.validFor = validFor;
        this.dataBlanceCheck = dataBlanceCheck;
        this.dataBlanceCheckSms = dataBlanceCheckSms;
        this.deactivateSms = deactivateSms;
        this.deactivateUssd = deactivateUssd;
        this.packageType = packageType;
        this.pakagSpeed = pakagSpeed;
        this.others = others;
        this.renewPackage = renewPackage;
        this.blanceCheck = blanceCheck;
        this.selectColor = selectColor;
        this.active4g = active4g;
        this.deActive4g = deActive4g;
        this.nextInt = nextInt;
        this.helpLine = helpLine;
        this.ownNumber = ownNumber;
        this.addOns = addOns;
        this.activationProcess = activationProcess;
    }
    /**
     * Sets 18 fields in the order DbHelper.allDataList passes them. The other 12 fields are left
     * at their defaults: serial, the balance-check, deactivation, renew, 4G, help-line and
     * own-number fields stay null, and data stays 0.
     */
    public DataModel(String _id,String operator,String dataVolume, String validity, String price, String ussdCode, String smsCode,
                     String sendTo, String packageName, String packageUnder, String validFor,String packageType, String pakagSpeed,
                     String others, String selectColor,String nextInt, String addOns, String activationProcess) {
        this._id = _id;
        this.operator = operator;
        this.dataVolume = dataVolume;
        this.validity = validity;
        this.price = price;
        this.ussdCode = ussdCode;
        this.smsCode = smsCode;
        this.sendTo = sendTo;
        this.packageName = packageName;
        this.packageUnder = packageUnder;
        this.validFor = validFor;
        this.packageType = packageType;
        this.pakagSpeed = pakagSpeed;
        this.others = others;
        this.selectColor = selectColor;
        this.nextInt = nextInt;
        this.addOns = addOns;
        this.activationProcess = activationProcess;

    }
    /**
     * Returns null for an object built by the no-arg constructor. DataAdapterSearch passes this
     * value to PrefDBHelper.setID.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * Returns 0 unless the object came from the full constructor or setData was called.
     */
    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    /**
     * This value feeds both the row text and the search in DataAdapterSearch.filter.
     */
    public String getDataVolume() {
        return dataVolume;
    }

    public void setDataVolume(String dataVolume) {
        this.dataVolume = dataVolume;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUssdCode() {
        return ussdCode;
    }

    public void setUssdCode(String ussdCode) {
        this.ussdCode = ussdCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageUnder() {
        return packageUnder;
    }

    public void setPackageUnder(String packageUnder) {
        this.packageUnder = packageUnder;
    }

    public String getValidFor() {
        return validFor;
    }

    public void setValidFor(String validFor) {
        this.validFor = validFor;
    }

    /**
     * Returns null for list rows, because only the full constructor reads the balance-check
     * columns.
     */
    public String getDataBlanceCheck() {
        return dataBlanceCheck;
    }

    public void setDataBlanceCheck(String dataBlanceCheck) {
        this.dataBlanceCheck = dataBlanceCheck;
    }

    public String getDataBlanceCheckSms() {
        return dataBlanceCheckSms;
    }

    public void setDataBlanceCheckSms(String dataBlanceCheckSms) {
        this.dataBlanceCheckSms = dataBlanceCheckSms;
    }

    public String getDeactivateSms() {
        return deactivateSms;
    }

    public void setDeactivateSms(String deactivateSms) {
        this.deactivateSms = deactivateSms;
    }

    public String getDeactivateUssd() {
        return deactivateUssd;
    }

    public void setDeactivateUssd(String deactivateUssd) {
        this.deactivateUssd = deactivateUssd;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * Holds the value of the speed column, despite the field's name.
     */
    public String getPakagSpeed() {
        return pakagSpeed;
    }

    public void setPakagSpeed(String pakagSpeed) {
        this.pakagSpeed = pakagSpeed;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getRenewPackage() {
        return renewPackage;
    }

    public void setRenewPackage(String renewPackage) {
        this.renewPackage = renewPackage;
    }

    public String getBlanceCheck() {
        return blanceCheck;
    }

    public void setBlanceCheck(String blanceCheck) {
        this.blanceCheck = blanceCheck;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    /**
     * active4g and deActive4g are null for list rows, because only selectedData loads them.
     */
    public String getActive4g() {
        return active4g;
    }

    public void setActive4g(String active4g) {
        this.active4g = active4g;
    }

    public String getDeActive4g() {
        return deActive4g;
    }

    public void setDeActive4g(String deActive4g) {
        this.deActive4g = deActive4g;
    }

    public String getNextInt() {
        return nextInt;
    }

    public void setNextInt(String nextInt) {
        this.nextInt = nextInt;
    }

    /**
     * helpLine and ownNumber are likewise set only by the full constructor.
     */
    public String getHelpLine() {
        return helpLine;
    }

    public void setHelpLine(String helpLine) {
        this.helpLine = helpLine;
    }

    public String getOwnNumber() {
        return ownNumber;
    }

    public void setOwnNumber(String ownNumber) {
        this.ownNumber = ownNumber;
    }

    public String getAddOns() {
        return addOns;
    }

    public void setAddOns(String addOns) {
        this.addOns = addOns;
    }

    public String getActivationProcess() {
        return activationProcess;
    }

    public void setActivationProcess(String activationProcess) {
        this.activationProcess = activationProcess;
    }
}
