/*
 * Models a shopping-cart JSON response for Gson binding, whose SerializedName annotation it
 * imports: CartResp wraps a status code, a message and a DataBean; DataBean holds cart totals and
 * per-shop groups; each shop splits its items into promotion groups and items outside any
 * promotion. Gson fills the private fields by reflection, so setters are not on the parsing path
 * and each value takes the Java type declared for its field. The only accessor with logic is
 * CartItemVOListBeanX.getQuantity, which reformats on every read through CartUtil. Fields typed
 * Object or List<?> receive Gson's generic values rather than beans, so callers must check runtime
 * types.
 */
package com.quanora.material.main.bean;

import com.google.gson.annotations.SerializedName;
import com.quanora.material.goods.util.CartUtil;

import java.util.List;

/**
 * Top-level envelope. When the JSON has no data key, or sets it to null, getData returns null, so
 * a caller must test it before walking into the cart.
 */
public class CartResp {

    /**
     * An int, so a missing or null code key leaves 0, and a caller cannot tell that apart from a
     * real 0 sent by the server.
     */
    private int code;
    private DataBean data;
    /**
     * Stays null when the response carries no message key.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Cart-wide figures plus the per-shop groups. The totals are kept exactly as received and
     * nothing in this class recomputes them from cartShopVOList, so after a local change to an
     * item they still show what the last response said.
     */
    public static class DataBean {

        /**
         * Stays null when the key is absent; reading getCartTypes().getCheck() then throws a
         * NullPointerException before the list is reached.
         */
        private CartTypesBean cartTypes;
        /**
         * Typed Object, so Gson keeps whatever JSON value arrives in its generic form: an array
         * becomes an ArrayList, an object a Map (Gson's LinkedTreeMap), a number a Double and a
         * string a String. Callers must check the runtime type before casting.
         */
        private Object outOfStockList;
        /**
         * Prices are Strings. Gson copies a JSON number into a String field as its literal text,
         * so 12.50 arrives as "12.50" and 12.5 as "12.5", and any sum or comparison needs parsing
         * first.
         */
        private String totalPrice;
        /**
         * Kept as text like totalPrice; this class does not derive it from the shop or item
         * promotion prices.
         */
        private String promotionPrice;
        /**
         * Both counts are ints and default to 0 when missing. A fractional JSON number such as 2.5
         * cannot be read into an int, and Gson then fails the whole parse rather than rounding.
         */
        private int totalSum;
        private int totalQuantity;
        /**
         * Object-typed, so an id array arrives as an ArrayList whose numeric elements are Doubles,
         * for example 7 becomes 7.0.
         */
        private Object shopSequenceIds;
        /**
         * Weight is text as well, so 0.5 arrives as "0.5" and any adding up across shops needs
         * parsing.
         */
        private String totalWeight;
        /**
         * With a wildcard element type Gson reads each element as Object, so a numeric id such as
         * 105 arrives as the Double 105.0 and must be converted before it is compared with an int
         * cartId.
         */
        private List<?> invalidCartIds;
        /**
         * Null when the key is absent and an empty list when the JSON sends []; code that iterates
         * it has to handle both.
         */
        private List<CartShopVOListBean> cartShopVOList;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public int getTotalSum() {
            return totalSum;
        }

        public void setTotalSum(int totalSum) {
            this.totalSum = totalSum;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(int totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public CartTypesBean getCartTypes() {
            return cartTypes;
        }

        public void setCartTypes(CartTypesBean cartTypes) {
            this.cartTypes = cartTypes;
        }

        public Object getShopSequenceIds() {
            return shopSequenceIds;
        }

        public void setShopSequenceIds(Object shopSequenceIds) {
            this.shopSequenceIds = shopSequenceIds;
        }

        public String getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(String totalWeight) {
            this.totalWeight = totalWeight;
        }

        public Object getOutOfStockList() {
            return outOfStockList;
        }

        public void setOutOfStockList(Object outOfStockList) {
            this.outOfStockList = outOfStockList;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing shops through it
         * changes this bean.
         */
        public List<CartShopVOListBean> getCartShopVOList() {
            return cartShopVOList;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up here too.
         */
        public void setCartShopVOList(List<CartShopVOListBean> cartShopVOList) {
            this.cartShopVOList = cartShopVOList;
        }

        /**
         * Elements are untyped, as described at the field; the list itself is the stored one, not
         * a copy.
         */
        public List<?> getInvalidCartIds() {
            return invalidCartIds;
        }

        public void setInvalidCartIds(List<?> invalidCartIds) {
            this.invalidCartIds = invalidCartIds;
        }

        /**
         * Two integer lists keyed check and normal. Gson builds each as an ArrayList of Integer,
         * and either stays null when its key is absent, so a missing list (null) and an empty one
         * ([]) read differently.
         */
        public static class CartTypesBean {
            /**
             * Integer elements: a JSON value with a fraction, such as 3.5, cannot be read into an
             * Integer and fails the parse.
             */
            private List<Integer> check;
            private List<Integer> normal;

            public List<Integer> getCheck() {
                return check;
            }

            public void setCheck(List<Integer> check) {
                this.check = check;
            }

            public List<Integer> getNormal() {
                return normal;
            }

            public void setNormal(List<Integer> normal) {
                this.normal = normal;
            }
        }

        /**
         * One shop's group in the cart. Promotion groups sit in promCartItemListVOList and items
         * outside any promotion sit in unPromCartItemList; both lists hold CartItemVOListBeanX, so
         * code that walks items can treat the two sources alike.
         */
        public static class CartShopVOListBean {

            /**
             * An int, so a missing shopId reads as 0.
             */
            private int shopId;
            /**
             * A shop-level flag. CartItemVOListBeanX has its own autoSell field, and nothing in
             * this file copies one into the other.
             */
            private boolean autoSell;
            private String shopName;
            /**
             * Object-typed: a numeric template id arrives as a Double, for example 3 becomes 3.0,
             * and null when the key is missing.
             */
            private Object freightTemplateId;
            /**
             * Text like the cart-level totalWeight, so "1.25" has to be parsed before use in
             * arithmetic.
             */
            private String weight;
            /**
             * The three shop prices are Strings and keep the server's formatting; nothing here
             * checks that they are consistent with the item prices.
             */
            private String shopPrice;
            private String shopPromPrice;
            private String shopCoupPrice;
            /**
             * Unlike the other shop prices this one is typed Object, so a numeric freight of 8
             * arrives as the Double 8.0 rather than the text "8", and a quoted value stays a
             * String.
             */
            private Object freightPrice;
            /**
             * One entry per promotion group; each entry pairs a PromotionVOBean with the items it
             * covers.
             */
            private List<PromCartItemListVOListBean> promCartItemListVOList;
            /**
             * Declared with the item class nested under PromCartItemListVOListBean, so the same
             * CartItemVOListBeanX type serves both promoted and unpromoted items.
             */
            private List<PromCartItemListVOListBean.CartItemVOListBeanX> unPromCartItemList;
            /**
             * Wildcard list: Gson gives each coupon entry as a generic Map, not a typed bean.
             */
            private List<?> canUseCouponList;

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public boolean isAutoSell() {
                return autoSell;
            }

            public void setAutoSell(boolean autoSell) {
                this.autoSell = autoSell;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public Object getFreightTemplateId() {
                return freightTemplateId;
            }

            public void setFreightTemplateId(Object freightTemplateId) {
                this.freightTemplateId = freightTemplateId;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getShopPrice() {
                return shopPrice;
            }

            public void setShopPrice(String shopPrice) {
                this.shopPrice = shopPrice;
            }

            public Object getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(Object freightPrice) {
                this.freightPrice = freightPrice;
            }

            public String getShopCoupPrice() {
                return shopCoupPrice;
            }

            public void setShopCoupPrice(String shopCoupPrice) {
                this.shopCoupPrice = shopCoupPrice;
            }

            public String getShopPromPrice() {
                return shopPromPrice;
            }

            public void setShopPromPrice(String shopPromPrice) {
                this.shopPromPrice = shopPromPrice;
            }

            /**
             * Returns the live list, so reordering or removing groups through it changes this
             * shop.
             */
            public List<PromCartItemListVOListBean> getPromCartItemListVOList() {
                return promCartItemListVOList;
            }

            public void setPromCartItemListVOList(List<PromCartItemListVOListBean> promCartItemListVOList) {
                this.promCartItemListVOList = promCartItemListVOList;
            }

            /**
             * Returns the stored list reference; changes made through it are visible to every
             * holder of this bean.
             */
            public List<PromCartItemListVOListBean.CartItemVOListBeanX> getUnPromCartItemList() {
                return unPromCartItemList;
            }

            public void setUnPromCartItemList(List<PromCartItemListVOListBean.CartItemVOListBeanX> unPromCartItemList) {
                this.unPromCartItemList = unPromCartItemList;
            }

            public List<?> getCanUseCouponList() {
                return canUseCouponList;
            }

            public void setCanUseCouponList(List<?> canUseCouponList) {
                this.canUseCouponList = canUseCouponList;
            }

            /**
             * Pairs one promotion with the items it applies to. If the JSON gives items but no
             * promotionVO, getPromotionVO returns null, so callers must check it before reading
             * the promotion's title or rules.
             */
            public static class PromCartItemListVOListBean {

                /**
                 * Null when the group arrives without a promotion object.
                 */
                private PromotionVOBean promotionVO;
                /**
                 * Null when the key is absent; each element is a CartItemVOListBeanX with its own
                 * per-item promotion list.
                 */
                private List<CartItemVOListBeanX> cartItemVOList;

                public PromotionVOBean getPromotionVO() {
                    return promotionVO;
                }

                public void setPromotionVO(PromotionVOBean promotionVO) {
                    this.promotionVO = promotionVO;
                }

                /**
                 * Returns the stored list itself, not a copy.
                 */
                public List<CartItemVOListBeanX> getCartItemVOList() {
                    return cartItemVOList;
                }

                public void setCartItemVOList(List<CartItemVOListBeanX> cartItemVOList) {
                    this.cartItemVOList = cartItemVOList;
                }

                /**
                 * Rule record of one promotion. Condition and result are each split into a type
                 * string and a parameter string (conditionType with conditionParam, resultType
                 * with resultParam), and nothing here parses a parameter or checks it against its
                 * type. The same fields, except promResultType, appear in ChoicePromotionVOBeanX,
                 * CartPromotionVOListBean and ChoicePromotionVOBean; CartPromotionVOListBeanX also
                 * has promResultType.
                 */
                public static class PromotionVOBean {

                    /**
                     * Kept as text: a numeric threshold of 100 arrives as "100", and a caller
                     * comparing it with a price string must parse both.
                     */
                    private String conditionParam;
                    private String conditionType;
                    private String debarScope;
                    /**
                     * An empty bean: any keys inside the JSON object are dropped, and only whether
                     * the object was present (non-null) survives.
                     */
                    private DebarScopeValueBeanXX debarScopeValue;
                    private String policyType;
                    /**
                     * An int, so a promotion with no id key reads as 0.
                     */
                    private int promotionId;
                    private String promResultType;
                    private String resultParam;
                    private String resultType;
                    /**
                     * An int stage marker; 0 when missing, and a fractional value fails the parse.
                     */
                    private int stageType;
                    private String title;
                    /**
                     * Object-typed: a numeric type of 2 arrives as the Double 2.0 and a textual
                     * one as a String.
                     */
                    private Object type;
                    private String undesiredCategory;
                    private String undesiredSkus;
                    /**
                     * An int, 0 when the key is missing.
                     */
                    private int userTimes;
                    /**
                     * Wildcard lists: their elements arrive as Gson's generic values, so numeric
                     * SKU ids come back as Doubles.
                     */
                    private List<?> removeSkus;
                    private List<?> removeCategorys;
                    /**
                     * Typed gift entries; null when the promotion has no gift list in the JSON.
                     */
                    private List<GiftListBeanX> giftList;

                    public String getPromResultType() {
                        return promResultType;
                    }

                    public void setPromResultType(String promResultType) {
                        this.promResultType = promResultType;
                    }

                    public int getPromotionId() {
                        return promotionId;
                    }

                    public void setPromotionId(int promotionId) {
                        this.promotionId = promotionId;
                    }

                    public String getPolicyType() {
                        return policyType;
                    }

                    public void setPolicyType(String policyType) {
                        this.policyType = policyType;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getConditionType() {
                        return conditionType;
                    }

                    public void setConditionType(String conditionType) {
                        this.conditionType = conditionType;
                    }

                    public String getConditionParam() {
                        return conditionParam;
                    }

                    public void setConditionParam(String conditionParam) {
                        this.conditionParam = conditionParam;
                    }

                    public Object getType() {
                        return type;
                    }

                    public void setType(Object type) {
                        this.type = type;
                    }

                    public String getResultType() {
                        return resultType;
                    }

                    public void setResultType(String resultType) {
                        this.resultType = resultType;
                    }

                    public String getResultParam() {
                        return resultParam;
                    }

                    public void setResultParam(String resultParam) {
                        this.resultParam = resultParam;
                    }

                    public int getUserTimes() {
                        return userTimes;
                    }

                    public void setUserTimes(int userTimes) {
                        this.userTimes = userTimes;
                    }

                    public String getDebarScope() {
                        return debarScope;
                    }

                    public void setDebarScope(String debarScope) {
                        this.debarScope = debarScope;
                    }

                    public DebarScopeValueBeanXX getDebarScopeValue() {
                        return debarScopeValue;
                    }

                    public void setDebarScopeValue(DebarScopeValueBeanXX debarScopeValue) {
                        this.debarScopeValue = debarScopeValue;
                    }

                    public String getUndesiredCategory() {
                        return undesiredCategory;
                    }

                    public void setUndesiredCategory(String undesiredCategory) {
                        this.undesiredCategory = undesiredCategory;
                    }

                    public String getUndesiredSkus() {
                        return undesiredSkus;
                    }

                    public void setUndesiredSkus(String undesiredSkus) {
                        this.undesiredSkus = undesiredSkus;
                    }

                    public int getStageType() {
                        return stageType;
                    }

                    public void setStageType(int stageType) {
                        this.stageType = stageType;
                    }

                    public List<?> getRemoveSkus() {
                        return removeSkus;
                    }

                    public void setRemoveSkus(List<?> removeSkus) {
                        this.removeSkus = removeSkus;
                    }

                    public List<?> getRemoveCategorys() {
                        return removeCategorys;
                    }

                    public void setRemoveCategorys(List<?> removeCategorys) {
                        this.removeCategorys = removeCategorys;
                    }

                    public List<GiftListBeanX> getGiftList() {
                        return giftList;
                    }

                    public void setGiftList(List<GiftListBeanX> giftList) {
                        this.giftList = giftList;
                    }

                    /**
                     * No fields, so Gson creates an instance for a JSON object and ignores every
                     * key in it. A JSON null leaves the field null, while a string or array where
                     * an object is expected makes the parse fail.
                     */
                    public static class DebarScopeValueBeanXX {
                    }

                    /**
                     * Gift entry of a promotion group. Its field set differs from the other gift
                     * classes: it has the paper, quote, cut, craft and canUploadFile fields, holds
                     * spuId as an int, and has no paperInfo or partAndAttrRelateOptListMap field.
                     */
                    public static class GiftListBeanX {

                        private String goodsType;
                        private Object appendId;
                        /**
                         * A primitive boolean, so a missing key reads as false.
                         */
                        private boolean invalid;
                        /**
                         * Object-typed, so a numeric 9.9 arrives as the Double 9.9 and a quoted
                         * "9.9" as a String; callers must handle both.
                         */
                        private Object changePrice;
                        private Object accessoryVOList;
                        private String store;
                        private int shopId;
                        private String price;
                        /**
                         * Object here, while CartItemVOListBeanX holds cartId as an int; a numeric
                         * 42 arrives as 42.0.
                         */
                        private Object cartId;
                        /**
                         * Returned as stored; unlike CartItemVOListBeanX.getQuantity, the getter
                         * below does not pass it through CartUtil.
                         */
                        private String quantity;
                        /**
                         * Object-typed, so a JSON true arrives as Boolean.TRUE and an absent key
                         * as null, not false.
                         */
                        private Object overlying;
                        private Object choicePromotionVO;
                        private Object quoteSelfDefineParamMap;
                        private String attributeOptionNameStr;
                        private String weight;
                        private Object designDesc;
                        private Object useChangePrice;
                        private String couponPrice;
                        private Object collect;
                        /**
                         * An int, 0 when the key is missing.
                         */
                        private int id;
                        private Object quotePrice;
                        private Object changeMum;
                        private Object choice;
                        private int freightId;
                        /**
                         * An int here, whereas the other gift classes type spuId as Object, so a
                         * null spuId reads as 0 in this class and as null in those.
                         */
                        private int spuId;
                        private Object templetId;
                        /**
                         * A primitive boolean: a missing key reads as false, the same as an
                         * explicit false.
                         */
                        private boolean haveStock;
                        private String name;
                        private Object shoppingMaxmum;
                        /**
                         * Object here but a String in CartItemVOListBeanX, so a numeric 20 arrives
                         * as 20.0 in this class and as "20" there.
                         */
                        private Object totalPrice;
                        private String shoppingMinimum;
                        private String promotionPrice;
                        private Object choicePromId;
                        private String imgUrl;
                        private String unit;
                        private Object cartPromotionVOList;
                        /**
                         * Nested gifts are left untyped; Gson gives an ArrayList of Maps for a
                         * JSON array.
                         */
                        private Object giftList;
                        private Object cartType;
                        /**
                         * Paper size is Object here but String in CartItemVOListBeanX, so 210
                         * arrives as the Double 210.0 in a gift and as "210" in an item.
                         */
                        private Object paperLength;
                        private Object paperWidth;
                        /**
                         * Object-typed: a JSON object arrives as a Map keyed by the JSON keys,
                         * with numeric values as Doubles.
                         */
                        private Object quoteAttrOptionMap;
                        private Object cutModel;
                        private Object priceProcess;
                        private Object craftIdList;
                        private Object selfPaperParts;
                        /**
                         * A primitive boolean that defaults to false when the key is absent.
                         */
                        private boolean canUploadFile;

                        public String getGoodsType() {
                            return goodsType;
                        }

                        public void setGoodsType(String goodsType) {
                            this.goodsType = goodsType;
                        }

                        public Object getAppendId() {
                            return appendId;
                        }

                        public void setAppendId(Object appendId) {
                            this.appendId = appendId;
                        }

                        public boolean isInvalid() {
                            return invalid;
                        }

                        public void setInvalid(boolean invalid) {
                            this.invalid = invalid;
                        }

                        public Object getChangePrice() {
                            return changePrice;
                        }

                        public void setChangePrice(Object changePrice) {
                            this.changePrice = changePrice;
                        }

                        public Object getAccessoryVOList() {
                            return accessoryVOList;
                        }

                        public void setAccessoryVOList(Object accessoryVOList) {
                            this.accessoryVOList = accessoryVOList;
                        }

                        public String getStore() {
                            return store;
                        }

                        public void setStore(String store) {
                            this.store = store;
                        }

                        public int getShopId() {
                            return shopId;
                        }

                        public void setShopId(int shopId) {
                            this.shopId = shopId;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public Object getCartId() {
                            return cartId;
                        }

                        public void setCartId(Object cartId) {
                            this.cartId = cartId;
                        }

                        /**
                         * Returns the stored text unchanged; no CartUtil formatting is applied in
                         * this class.
                         */
                        public String getQuantity() {
                            return quantity;
                        }

                        public void setQuantity(String quantity) {
                            this.quantity = quantity;
                        }

                        public Object getOverlying() {
                            return overlying;
                        }

                        public void setOverlying(Object overlying) {
                            this.overlying = overlying;
                        }

                        public Object getChoicePromotionVO() {
                            return choicePromotionVO;
                        }

                        public void setChoicePromotionVO(Object choicePromotionVO) {
                            this.choicePromotionVO = choicePromotionVO;
                        }

                        public Object getQuoteSelfDefineParamMap() {
                            return quoteSelfDefineParamMap;
                        }

                        public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                            this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                        }

                        public String getAttributeOptionNameStr() {
                            return attributeOptionNameStr;
                        }

                        public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                            this.attributeOptionNameStr = attributeOptionNameStr;
                        }

                        public String getWeight() {
                            return weight;
                        }

                        public void setWeight(String weight) {
                            this.weight = weight;
                        }

                        public Object getDesignDesc() {
                            return designDesc;
                        }

                        public void setDesignDesc(Object designDesc) {
                            this.designDesc = designDesc;
                        }

                        public Object getUseChangePrice() {
                            return useChangePrice;
                        }

                        public void setUseChangePrice(Object useChangePrice) {
                            this.useChangePrice = useChangePrice;
                        }

                        public String getCouponPrice() {
                            return couponPrice;
                        }

                        public void setCouponPrice(String couponPrice) {
                            this.couponPrice = couponPrice;
                        }

                        public Object getCollect() {
                            return collect;
                        }

                        public void setCollect(Object collect) {
                            this.collect = collect;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public Object getQuotePrice() {
                            return quotePrice;
                        }

                        public void setQuotePrice(Object quotePrice) {
                            this.quotePrice = quotePrice;
                        }

                        public Object getChangeMum() {
                            return changeMum;
                        }

                        public void setChangeMum(Object changeMum) {
                            this.changeMum = changeMum;
                        }

                        public Object getChoice() {
                            return choice;
                        }

                        public void setChoice(Object choice) {
                            this.choice = choice;
                        }

                        public int getFreightId() {
                            return freightId;
                        }

                        public void setFreightId(int freightId) {
                            this.freightId = freightId;
                        }

                        public int getSpuId() {
                            return spuId;
                        }

                        public void setSpuId(int spuId) {
                            this.spuId = spuId;
                        }

                        public Object getTempletId() {
                            return templetId;
                        }

                        public void setTempletId(Object templetId) {
                            this.templetId = templetId;
                        }

                        public boolean isHaveStock() {
                            return haveStock;
                        }

                        public void setHaveStock(boolean haveStock) {
                            this.haveStock = haveStock;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public Object getShoppingMaxmum() {
                            return shoppingMaxmum;
                        }

                        public void setShoppingMaxmum(Object shoppingMaxmum) {
                            this.shoppingMaxmum = shoppingMaxmum;
                        }

                        public Object getTotalPrice() {
                            return totalPrice;
                        }

                        public void setTotalPrice(Object totalPrice) {
                            this.totalPrice = totalPrice;
                        }

                        public String getShoppingMinimum() {
                            return shoppingMinimum;
                        }

                        public void setShoppingMinimum(String shoppingMinimum) {
                            this.shoppingMinimum = shoppingMinimum;
                        }

                        public String getPromotionPrice() {
                            return promotionPrice;
                        }

                        public void setPromotionPrice(String promotionPrice) {
                            this.promotionPrice = promotionPrice;
                        }

                        public Object getChoicePromId() {
                            return choicePromId;
                        }

                        public void setChoicePromId(Object choicePromId) {
                            this.choicePromId = choicePromId;
                        }

                        public String getImgUrl() {
                            return imgUrl;
                        }

                        public void setImgUrl(String imgUrl) {
                            this.imgUrl = imgUrl;
                        }

                        public String getUnit() {
                            return unit;
                        }

                        public void setUnit(String unit) {
                            this.unit = unit;
                        }

                        public Object getCartPromotionVOList() {
                            return cartPromotionVOList;
                        }

                        public void setCartPromotionVOList(Object cartPromotionVOList) {
                            this.cartPromotionVOList = cartPromotionVOList;
                        }

                        public Object getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(Object giftList) {
                            this.giftList = giftList;
                        }

                        public Object getCartType() {
                            return cartType;
                        }

                        public void setCartType(Object cartType) {
                            this.cartType = cartType;
                        }

                        public Object getPaperLength() {
                            return paperLength;
                        }

                        public void setPaperLength(Object paperLength) {
                            this.paperLength = paperLength;
                        }

                        public Object getPaperWidth() {
                            return paperWidth;
                        }

                        public void setPaperWidth(Object paperWidth) {
                            this.paperWidth = paperWidth;
                        }

                        public Object getQuoteAttrOptionMap() {
                            return quoteAttrOptionMap;
                        }

                        public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                            this.quoteAttrOptionMap = quoteAttrOptionMap;
                        }

                        public Object getCutModel() {
                            return cutModel;
                        }

                        public void setCutModel(Object cutModel) {
                            this.cutModel = cutModel;
                        }

                        public Object getPriceProcess() {
                            return priceProcess;
                        }

                        public void setPriceProcess(Object priceProcess) {
                            this.priceProcess = priceProcess;
                        }

                        public Object getCraftIdList() {
                            return craftIdList;
                        }

                        public void setCraftIdList(Object craftIdList) {
                            this.craftIdList = craftIdList;
                        }

                        public Object getSelfPaperParts() {
                            return selfPaperParts;
                        }

                        public void setSelfPaperParts(Object selfPaperParts) {
                            this.selfPaperParts = selfPaperParts;
                        }

                        public boolean isCanUploadFile() {
                            return canUploadFile;
                        }

                        public void setCanUploadFile(boolean canUploadFile) {
                            this.canUploadFile = canUploadFile;
                        }
                    }
                }

                /**
                 * One cart line as parsed, plus fields the response need not contain: isHead,
                 * isTail, isTitle, TitleString, titleChoose and the Promotion* group keep their
                 * initial values unless a setter or a JSON key with the exact field name sets
                 * them. Gson builds this class through its implicit no-argument constructor, so
                 * those initializers run before parsing and survive when the keys are absent.
                 */
                public static class CartItemVOListBeanX {
                    /**
                     * With Gson's default naming the JSON key that fills this is isHead, not head,
                     * even though the accessors are named isHead and setHead.
                     */
                    private boolean isHead=false;
                    private boolean isTail=false;
                    private boolean isTitle=false;
                    /**
                     * Capitalised field name: with default naming only a key spelled TitleString
                     * would fill it, so otherwise only setTitleString assigns it, and it starts as
                     * null.
                     */
                    private String TitleString;
                    private String goodsType;
                    /**
                     * Object-typed, so a numeric id arrives as a Double, for example 5 becomes
                     * 5.0.
                     */
                    private Object appendId;
                    /**
                     * Read by both isInvalid and getInvalid below; a missing key reads as false.
                     */
                    private boolean invalid;
                    /**
                     * Object-typed: a number arrives as a Double and a quoted price as a String,
                     * so callers must check which.
                     */
                    private Object changePrice;
                    private Object accessoryVOList;
                    private String store;
                    private int shopId;
                    private String price;
                    /**
                     * Object-typed: a JSON object arrives as a Map, an array as an ArrayList, and
                     * null or absent as null.
                     */
                    private Object paperInfo;
                    /**
                     * An int here, while every gift class holds cartId as Object; a missing key
                     * gives 0, which callers cannot tell apart from a real id of 0.
                     */
                    private int cartId;
                    /**
                     * Raw text as received, or as last passed to setQuantity. Reads go through
                     * getQuantity, which formats it each time, so the stored string and the
                     * returned string may differ.
                     */
                    private String quantity;
                    /**
                     * A primitive boolean here, though the gift classes type the same key as
                     * Object.
                     */
                    private boolean overlying;
                    /**
                     * Object-typed, so a JSON object arrives as a Map whose numeric values are
                     * Doubles.
                     */
                    private Object quoteSelfDefineParamMap;
                    private String attributeOptionNameStr;
                    private String weight;
                    private Object designDesc;
                    /**
                     * A primitive boolean, false when the key is absent.
                     */
                    private boolean useChangePrice;
                    private String couponPrice;
                    private Object collect;
                    private int id;
                    private Object quotePrice;
                    /**
                     * Text rather than a boolean: a JSON true arrives as the string "true".
                     */
                    private String marketable;
                    /**
                     * An int here but Object in CartItemVOListBean and the gift classes; 0 when
                     * missing.
                     */
                    private int changeMum;
                    /**
                     * A plain boolean, false when the key is missing. setChoice changes only this
                     * item; nothing in this class updates titleChoose or any shop or cart total
                     * when it changes.
                     */
                    private boolean choice;
                    private int freightId;
                    private int spuId;
                    private Object templetId;
                    private boolean haveStock;
                    private String name;
                    private Object shoppingMaxmum;
                    /**
                     * A String here, while the gift classes type totalPrice as Object, so a JSON
                     * 20 reads as "20" in an item and as 20.0 in a gift.
                     */
                    private String totalPrice;
                    private String shoppingMinimum;
                    private String promotionPrice;
                    /**
                     * An int, 0 when no promotion is chosen or the key is missing. No accessor
                     * keeps it equal to choicePromotionVO's promotionId.
                     */
                    private int choicePromId;
                    /**
                     * Text here, but an Object in every gift class.
                     */
                    private String cartType;
                    private String imgUrl;
                    private String unit;
                    /**
                     * Paper sizes are Strings here, so 297 arrives as "297", while
                     * PromotionVOBean.GiftListBeanX holds the same keys as Object.
                     */
                    private String paperLength;
                    private String paperWidth;
                    /**
                     * A primitive boolean, false when absent.
                     */
                    private boolean urgent;
                    private String priceUnit;
                    /**
                     * These Promotion strings start as "", so reads return an empty string rather
                     * than null when neither the JSON nor a setter supplied a value; calling a
                     * setter with null still stores null.
                     */
                    private String PromotionType="";
                    private String PromotionText="";
                    private String PromotionTailText="";
                    /**
                     * Defaults to 0.0f. A float holds about seven significant digits, so a count
                     * like 16777217 reads back as 16777216.
                     */
                    private float PromotionGiftNum;
                    private String PromotionGift="";
                    /**
                     * Item-level flag, separate from CartShopVOListBean's autoSell; nothing here
                     * copies one into the other.
                     */
                    private boolean autoSell;

                    public boolean isHead() {
                        return isHead;
                    }

                    public void setHead(boolean head) {
                        isHead = head;
                    }

                    public boolean isTail() {
                        return isTail;
                    }

                    public void setTail(boolean tail) {
                        isTail = tail;
                    }

                    public boolean isTitle() {
                        return isTitle;
                    }

                    public void setTitle(boolean title) {
                        isTitle = title;
                    }

                    public String getTitleString() {
                        return TitleString;
                    }

                    public void setTitleString(String titleString) {
                        TitleString = titleString;
                    }

                    public String getPromotionType() {
                        return PromotionType;
                    }

                    public void setPromotionType(String promotionType) {
                        PromotionType = promotionType;
                    }

                    public String getPromotionText() {
                        return PromotionText;
                    }

                    public void setPromotionText(String promotionText) {
                        PromotionText = promotionText;
                    }

                    public String getPromotionTailText() {
                        return PromotionTailText;
                    }

                    public void setPromotionTailText(String promotionTailText) {
                        PromotionTailText = promotionTailText;
                    }

                    public float getPromotionGiftNum() {
                        return PromotionGiftNum;
                    }

                    public void setPromotionGiftNum(float promotionGiftNum) {
                        PromotionGiftNum = promotionGiftNum;
                    }

                    public String getPromotionGift() {
                        return PromotionGift;
                    }

                    public void setPromotionGift(String promotionGift) {
                        PromotionGift = promotionGift;
                    }

                    public boolean isAutoSell() {
                        return autoSell;
                    }

                    public void setAutoSell(boolean autoSell) {
                        this.autoSell = autoSell;
                    }

                    /**
                     * An ordinary field declared after the accessors above. Gson binds by field,
                     * so its position in the class does not matter, and it starts as false.
                     */
                    private boolean titleChoose=false;
                    /**
                     * Typed binding for a keyed object; see PartAndAttrRelateOptListMapBeanX for
                     * how its keys are read.
                     */
                    private PartAndAttrRelateOptListMapBeanX partAndAttrRelateOptListMap;
                    /**
                     * The item's own promotion list, typed as CartPromotionVOListBeanX; null when
                     * the key is absent.
                     */
                    private List<CartPromotionVOListBeanX> cartPromotionVOList;
                    /**
                     * Null when no promotion object is sent. It is set independently of
                     * choicePromId above.
                     */
                    private ChoicePromotionVOBeanX choicePromotionVO;
                    /**
                     * Typed gift list (GiftListBeanXXXXXX); null when the JSON carries no giftList
                     * key.
                     */
                    private List<GiftListBeanXXXXXX> giftList;

                    public boolean isTitleChoose() {
                        return titleChoose;
                    }

                    public void setTitleChoose(boolean titleChoose) {
                        this.titleChoose = titleChoose;
                    }

                    public String getMarketable() {
                        return marketable;
                    }

                    public void setMarketable(String marketable) {
                        this.marketable = marketable;
                    }

                    public boolean isUrgent() {
                        return urgent;
                    }

                    public void setUrgent(boolean urgent) {
                        this.urgent = urgent;
                    }

                    public String getPriceUnit() {
                        return priceUnit;
                    }

                    public void setPriceUnit(String priceUnit) {
                        this.priceUnit = priceUnit;
                    }

                    /**
                     * Both isInvalid here and getInvalid further down return the same field, so
                     * either name can be used and setInvalid affects both.
                     */
                    public boolean isInvalid() {
                        return invalid;
                    }

                    public String getPaperWidth() {
                        return paperWidth;
                    }

                    public void setPaperWidth(String paperWidth) {
                        this.paperWidth = paperWidth;
                    }

                    public String getPaperLength() {
                        return paperLength;
                    }

                    public void setPaperLength(String paperLength) {
                        this.paperLength = paperLength;
                    }

                    public int getCartId() {
                        return cartId;
                    }

                    public void setCartId(int cartId) {
                        this.cartId = cartId;
                    }

                    public int getShopId() {
                        return shopId;
                    }

                    public void setShopId(int shopId) {
                        this.shopId = shopId;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(int spuId) {
                        this.spuId = spuId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public Object getDesignDesc() {
                        return designDesc;
                    }

                    public void setDesignDesc(Object designDesc) {
                        this.designDesc = designDesc;
                    }

                    public PartAndAttrRelateOptListMapBeanX getPartAndAttrRelateOptListMap() {
                        return partAndAttrRelateOptListMap;
                    }

                    public void setPartAndAttrRelateOptListMap(PartAndAttrRelateOptListMapBeanX partAndAttrRelateOptListMap) {
                        this.partAndAttrRelateOptListMap = partAndAttrRelateOptListMap;
                    }

                    public Object getAppendId() {
                        return appendId;
                    }

                    public void setAppendId(Object appendId) {
                        this.appendId = appendId;
                    }

                    // The raw quantity is passed through CartUtil.formartNum.
                    public String getQuantity() {
                        // Whatever CartUtil.formartNum returns is computed anew on each call and
                        // never written back, so the field keeps its raw text.
                        return CartUtil.formartNum(quantity);
                    }

                    /**
                     * Stores the text as given; CartUtil is applied only when getQuantity reads
                     * it.
                     */
                    public void setQuantity(String quantity) {
                        this.quantity = quantity;
                    }

                    public boolean isChoice() {
                        return choice;
                    }

                    public void setChoice(boolean choice) {
                        this.choice = choice;
                    }

                    public String getGoodsType() {
                        return goodsType;
                    }

                    public void setGoodsType(String goodsType) {
                        this.goodsType = goodsType;
                    }

                    public boolean isHaveStock() {
                        return haveStock;
                    }

                    public void setHaveStock(boolean haveStock) {
                        this.haveStock = haveStock;
                    }

                    /**
                     * Same value as isInvalid above, under a getter-style name.
                     */
                    public boolean getInvalid() {
                        return invalid;
                    }

                    public void setInvalid(boolean invalid) {
                        this.invalid = invalid;
                    }

                    public Object getCollect() {
                        return collect;
                    }

                    public void setCollect(Object collect) {
                        this.collect = collect;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public Object getChangePrice() {
                        return changePrice;
                    }

                    public void setChangePrice(Object changePrice) {
                        this.changePrice = changePrice;
                    }

                    /**
                     * Returns the int field, which is 0 when the key was missing.
                     */
                    public int getChangeMum() {
                        return changeMum;
                    }

                    public void setChangeMum(int changeMum) {
                        this.changeMum = changeMum;
                    }

                    public boolean isUseChangePrice() {
                        return useChangePrice;
                    }

                    public void setUseChangePrice(boolean useChangePrice) {
                        this.useChangePrice = useChangePrice;
                    }

                    public String getPromotionPrice() {
                        return promotionPrice;
                    }

                    public void setPromotionPrice(String promotionPrice) {
                        this.promotionPrice = promotionPrice;
                    }

                    public String getCouponPrice() {
                        return couponPrice;
                    }

                    public void setCouponPrice(String couponPrice) {
                        this.couponPrice = couponPrice;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    public Object getQuotePrice() {
                        return quotePrice;
                    }

                    public void setQuotePrice(Object quotePrice) {
                        this.quotePrice = quotePrice;
                    }

                    public String getStore() {
                        return store;
                    }

                    public void setStore(String store) {
                        this.store = store;
                    }

                    public Object getShoppingMaxmum() {
                        return shoppingMaxmum;
                    }

                    public void setShoppingMaxmum(Object shoppingMaxmum) {
                        this.shoppingMaxmum = shoppingMaxmum;
                    }

                    public String getShoppingMinimum() {
                        return shoppingMinimum;
                    }

                    public void setShoppingMinimum(String shoppingMinimum) {
                        this.shoppingMinimum = shoppingMinimum;
                    }

                    public int getFreightId() {
                        return freightId;
                    }

                    public void setFreightId(int freightId) {
                        this.freightId = freightId;
                    }

                    public String getAttributeOptionNameStr() {
                        return attributeOptionNameStr;
                    }

                    public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                        this.attributeOptionNameStr = attributeOptionNameStr;
                    }

                    public Object getQuoteSelfDefineParamMap() {
                        return quoteSelfDefineParamMap;
                    }

                    public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                        this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                    }

                    public String getTotalPrice() {
                        return totalPrice;
                    }

                    public void setTotalPrice(String totalPrice) {
                        this.totalPrice = totalPrice;
                    }

                    public int getChoicePromId() {
                        return choicePromId;
                    }

                    public void setChoicePromId(int choicePromId) {
                        this.choicePromId = choicePromId;
                    }

                    public ChoicePromotionVOBeanX getChoicePromotionVO() {
                        return choicePromotionVO;
                    }

                    public void setChoicePromotionVO(ChoicePromotionVOBeanX choicePromotionVO) {
                        this.choicePromotionVO = choicePromotionVO;
                    }

                    public Object getPaperInfo() {
                        return paperInfo;
                    }

                    public void setPaperInfo(Object paperInfo) {
                        this.paperInfo = paperInfo;
                    }

                    public Object getAccessoryVOList() {
                        return accessoryVOList;
                    }

                    public void setAccessoryVOList(Object accessoryVOList) {
                        this.accessoryVOList = accessoryVOList;
                    }

                    public String getCartType() {
                        return cartType;
                    }

                    public void setCartType(String cartType) {
                        this.cartType = cartType;
                    }

                    public boolean isOverlying() {
                        return overlying;
                    }

                    public void setOverlying(boolean overlying) {
                        this.overlying = overlying;
                    }

                    public Object getTempletId() {
                        return templetId;
                    }

                    public void setTempletId(Object templetId) {
                        this.templetId = templetId;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    /**
                     * Returns the live list, so edits through it change this item's promotion
                     * list.
                     */
                    public List<CartPromotionVOListBeanX> getCartPromotionVOList() {
                        return cartPromotionVOList;
                    }

                    public void setCartPromotionVOList(List<CartPromotionVOListBeanX> cartPromotionVOList) {
                        this.cartPromotionVOList = cartPromotionVOList;
                    }

                    /**
                     * Returns the stored gift list, not a copy.
                     */
                    public List<GiftListBeanXXXXXX> getGiftList() {
                        return giftList;
                    }

                    public void setGiftList(List<GiftListBeanXXXXXX> giftList) {
                        this.giftList = giftList;
                    }

                    /**
                     * Binds a JSON object by one fixed key only. The list under the key named in
                     * the SerializedName annotation fills the field, and entries under any other
                     * key are dropped by Gson because no field matches them; a response that uses
                     * a different key leaves the field null.
                     */
                    public static class PartAndAttrRelateOptListMapBeanX {
                        /**
                         * The annotation maps the literal JSON key to this field, whose Java name
                         * could not start with a digit.
                         */
                        @SerializedName("14758")
                        private List<_$14758BeanX> _$14758;

                        /**
                         * Accessor names follow the field name, including its leading underscore
                         * and dollar sign.
                         */
                        public List<_$14758BeanX> get_$14758() {
                            return _$14758;
                        }

                        public void set_$14758(List<_$14758BeanX> _$14758) {
                            this._$14758 = _$14758;
                        }

                        /**
                         * One entry of the keyed list: an int optionId paired with a SquareVOBeanX
                         * record.
                         */
                        public static class _$14758BeanX {

                            private SquareVOBeanX squareVO;
                            /**
                             * An int, 0 when the key is missing.
                             */
                            private int optionId;

                            public SquareVOBeanX getSquareVO() {
                                return squareVO;
                            }

                            public void setSquareVO(SquareVOBeanX squareVO) {
                                this.squareVO = squareVO;
                            }

                            public int getOptionId() {
                                return optionId;
                            }

                            public void setOptionId(int optionId) {
                                this.optionId = optionId;
                            }

                            /**
                             * Mostly Object-typed, so nested values come through as Gson's generic
                             * Maps, Lists, Doubles, Booleans and Strings. Only id, attributeType,
                             * attributeKey, influenceCraftPriceType and optionCanChoose have
                             * concrete types.
                             */
                            public static class SquareVOBeanX {

                                /**
                                 * An int, 0 when missing.
                                 */
                                private int id;
                                private String attributeType;
                                private String attributeKey;
                                /**
                                 * Object-typed: a name arrives as a String, but a numeric value
                                 * would arrive as a Double.
                                 */
                                private Object squareName;
                                private Object defaultOption;
                                private Object optionValue;
                                private Object customMade;
                                private Object customNum;
                                private Object customLimitValue;
                                /**
                                 * Object-typed, so a JSON array of options arrives as an ArrayList
                                 * of Maps, not typed beans.
                                 */
                                private Object sonOptionList;
                                /**
                                 * Untyped like sonOptionList; an empty JSON array arrives as an
                                 * empty ArrayList and an absent key as null.
                                 */
                                private Object rejectSquares;
                                private Object optionOptionRejectSet;
                                private Object mustSquares;
                                private String influenceCraftPriceType;
                                private Object joinBuildSku;
                                /**
                                 * A primitive boolean, false when the key is absent.
                                 */
                                private boolean optionCanChoose;
                                private Object attributeValueType;

                                public int getId() {
                                    return id;
                                }

                                public void setId(int id) {
                                    this.id = id;
                                }

                                public String getAttributeType() {
                                    return attributeType;
                                }

                                public void setAttributeType(String attributeType) {
                                    this.attributeType = attributeType;
                                }

                                public String getAttributeKey() {
                                    return attributeKey;
                                }

                                public void setAttributeKey(String attributeKey) {
                                    this.attributeKey = attributeKey;
                                }

                                public Object getSquareName() {
                                    return squareName;
                                }

                                public void setSquareName(Object squareName) {
                                    this.squareName = squareName;
                                }

                                public Object getDefaultOption() {
                                    return defaultOption;
                                }

                                public void setDefaultOption(Object defaultOption) {
                                    this.defaultOption = defaultOption;
                                }

                                public Object getOptionValue() {
                                    return optionValue;
                                }

                                public void setOptionValue(Object optionValue) {
                                    this.optionValue = optionValue;
                                }

                                public Object getCustomMade() {
                                    return customMade;
                                }

                                public void setCustomMade(Object customMade) {
                                    this.customMade = customMade;
                                }

                                public Object getCustomNum() {
                                    return customNum;
                                }

                                public void setCustomNum(Object customNum) {
                                    this.customNum = customNum;
                                }

                                public Object getCustomLimitValue() {
                                    return customLimitValue;
                                }

                                public void setCustomLimitValue(Object customLimitValue) {
                                    this.customLimitValue = customLimitValue;
                                }

                                public Object getSonOptionList() {
                                    return sonOptionList;
                                }

                                public void setSonOptionList(Object sonOptionList) {
                                    this.sonOptionList = sonOptionList;
                                }

                                public Object getRejectSquares() {
                                    return rejectSquares;
                                }

                                public void setRejectSquares(Object rejectSquares) {
                                    this.rejectSquares = rejectSquares;
                                }

                                public Object getOptionOptionRejectSet() {
                                    return optionOptionRejectSet;
                                }

                                public void setOptionOptionRejectSet(Object optionOptionRejectSet) {
                                    this.optionOptionRejectSet = optionOptionRejectSet;
                                }

                                public Object getMustSquares() {
                                    return mustSquares;
                                }

                                public void setMustSquares(Object mustSquares) {
                                    this.mustSquares = mustSquares;
                                }

                                public String getInfluenceCraftPriceType() {
                                    return influenceCraftPriceType;
                                }

                                public void setInfluenceCraftPriceType(String influenceCraftPriceType) {
                                    this.influenceCraftPriceType = influenceCraftPriceType;
                                }

                                public Object getJoinBuildSku() {
                                    return joinBuildSku;
                                }

                                public void setJoinBuildSku(Object joinBuildSku) {
                                    this.joinBuildSku = joinBuildSku;
                                }

                                public boolean isOptionCanChoose() {
                                    return optionCanChoose;
                                }

                                public void setOptionCanChoose(boolean optionCanChoose) {
                                    this.optionCanChoose = optionCanChoose;
                                }

                                public Object getAttributeValueType() {
                                    return attributeValueType;
                                }

                                public void setAttributeValueType(Object attributeValueType) {
                                    this.attributeValueType = attributeValueType;
                                }
                            }
                        }
                    }

                    /**
                     * Promotion attached to one item, with promResultType and a typed gift list
                     * (GiftListBeanXXXXX). Condition and result parameters stay as text, as in
                     * PromotionVOBean.
                     */
                    public static class CartPromotionVOListBeanX {

                        /**
                         * An int, 0 when the key is missing.
                         */
                        private int promotionId;
                        private String policyType;
                        private String title;
                        private String conditionType;
                        private String conditionParam;
                        private Object type;
                        private String resultType;
                        private String resultParam;
                        /**
                         * An int, 0 when missing; a fractional value fails the parse.
                         */
                        private int userTimes;
                        private String debarScope;
                        /**
                         * An empty bean: a JSON object here keeps none of its keys, and a
                         * non-object value fails the parse.
                         */
                        private DebarScopeValueBeanXXXX debarScopeValue;
                        private String undesiredCategory;
                        private String undesiredSkus;
                        private int stageType;
                        private String promResultType;
                        /**
                         * Wildcard lists: elements arrive as generic values, so numeric ids come
                         * back as Doubles.
                         */
                        private List<?> removeCategorys;
                        private List<?> removeSkus;
                        /**
                         * Null when the promotion has no gift list in the JSON.
                         */
                        private List<GiftListBeanXXXXX> giftList;

                        public String getPromResultType() {
                            return promResultType;
                        }

                        public void setPromResultType(String promResultType) {
                            this.promResultType = promResultType;
                        }

                        public int getPromotionId() {
                            return promotionId;
                        }

                        public void setPromotionId(int promotionId) {
                            this.promotionId = promotionId;
                        }

                        public String getPolicyType() {
                            return policyType;
                        }

                        public void setPolicyType(String policyType) {
                            this.policyType = policyType;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getConditionType() {
                            return conditionType;
                        }

                        public void setConditionType(String conditionType) {
                            this.conditionType = conditionType;
                        }

                        public String getConditionParam() {
                            return conditionParam;
                        }

                        public void setConditionParam(String conditionParam) {
                            this.conditionParam = conditionParam;
                        }

                        public Object getType() {
                            return type;
                        }

                        public void setType(Object type) {
                            this.type = type;
                        }

                        public String getResultType() {
                            return resultType;
                        }

                        public void setResultType(String resultType) {
                            this.resultType = resultType;
                        }

                        public String getResultParam() {
                            return resultParam;
                        }

                        public void setResultParam(String resultParam) {
                            this.resultParam = resultParam;
                        }

                        public int getUserTimes() {
                            return userTimes;
                        }

                        public void setUserTimes(int userTimes) {
                            this.userTimes = userTimes;
                        }

                        public String getDebarScope() {
                            return debarScope;
                        }

                        public void setDebarScope(String debarScope) {
                            this.debarScope = debarScope;
                        }

                        public DebarScopeValueBeanXXXX getDebarScopeValue() {
                            return debarScopeValue;
                        }

                        public void setDebarScopeValue(DebarScopeValueBeanXXXX debarScopeValue) {
                            this.debarScopeValue = debarScopeValue;
                        }

                        public String getUndesiredCategory() {
                            return undesiredCategory;
                        }

                        public void setUndesiredCategory(String undesiredCategory) {
                            this.undesiredCategory = undesiredCategory;
                        }

                        public String getUndesiredSkus() {
                            return undesiredSkus;
                        }

                        public void setUndesiredSkus(String undesiredSkus) {
                            this.undesiredSkus = undesiredSkus;
                        }

                        public int getStageType() {
                            return stageType;
                        }

                        public void setStageType(int stageType) {
                            this.stageType = stageType;
                        }

                        public List<?> getRemoveCategorys() {
                            return removeCategorys;
                        }

                        public void setRemoveCategorys(List<?> removeCategorys) {
                            this.removeCategorys = removeCategorys;
                        }

                        public List<?> getRemoveSkus() {
                            return removeSkus;
                        }

                        public void setRemoveSkus(List<?> removeSkus) {
                            this.removeSkus = removeSkus;
                        }

                        public List<GiftListBeanXXXXX> getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(List<GiftListBeanXXXXX> giftList) {
                            this.giftList = giftList;
                        }

                        /**
                         * No fields, so any keys inside the JSON object are discarded; only
                         * whether the object was present remains.
                         */
                        public static class DebarScopeValueBeanXXXX {
                        }

                        /**
                         * Gift entry inside an item's promotion list. It has the same field set as
                         * GiftListBeanXXXX, GiftListBeanXXXXXX, GiftListBeanXX, the GiftListBeanX
                         * nested in CartPromotionVOListBean, and GiftListBean: spuId and unit are
                         * Object, and partAndAttrRelateOptListMap is untyped.
                         */
                        public static class GiftListBeanXXXXX {

                            private String goodsType;
                            private Object appendId;
                            /**
                             * A primitive boolean, so a missing key reads as false.
                             */
                            private boolean invalid;
                            private Object changePrice;
                            private Object accessoryVOList;
                            private String store;
                            private int shopId;
                            private String price;
                            private Object paperInfo;
                            private Object cartId;
                            /**
                             * Raw text; this class's getter applies no CartUtil formatting.
                             */
                            private String quantity;
                            private Object overlying;
                            private Object choicePromotionVO;
                            private Object quoteSelfDefineParamMap;
                            private String attributeOptionNameStr;
                            private String weight;
                            private Object designDesc;
                            private Object useChangePrice;
                            private String couponPrice;
                            private Object collect;
                            private int id;
                            private Object quotePrice;
                            private Object changeMum;
                            /**
                             * Object-typed, so a JSON true arrives as Boolean.TRUE and a missing
                             * key as null, not false.
                             */
                            private Object choice;
                            private int freightId;
                            /**
                             * Object-typed: a JSON 12 comes back as the Double 12.0, so comparing
                             * it with the int spuId of CartItemVOListBeanX needs a conversion
                             * first.
                             */
                            private Object spuId;
                            private Object templetId;
                            private boolean haveStock;
                            private String name;
                            private Object shoppingMaxmum;
                            /**
                             * Object-typed: a number arrives as a Double and quoted text as a
                             * String.
                             */
                            private Object totalPrice;
                            private String shoppingMinimum;
                            private String promotionPrice;
                            private Object choicePromId;
                            private String imgUrl;
                            private Object unit;
                            private Object cartPromotionVOList;
                            /**
                             * Nested gifts stay generic: a JSON array becomes an ArrayList of
                             * Maps.
                             */
                            private Object giftList;
                            private Object cartType;
                            /**
                             * Unlike the typed PartAndAttrRelateOptListMapBeanX in the item class,
                             * Gson gives a Map here whose keys are the JSON keys, so entries under
                             * any key are kept.
                             */
                            private Object partAndAttrRelateOptListMap;

                            public String getGoodsType() {
                                return goodsType;
                            }

                            public void setGoodsType(String goodsType) {
                                this.goodsType = goodsType;
                            }

                            public Object getAppendId() {
                                return appendId;
                            }

                            public void setAppendId(Object appendId) {
                                this.appendId = appendId;
                            }

                            public boolean isInvalid() {
                                return invalid;
                            }

                            public void setInvalid(boolean invalid) {
                                this.invalid = invalid;
                            }

                            public Object getChangePrice() {
                                return changePrice;
                            }

                            public void setChangePrice(Object changePrice) {
                                this.changePrice = changePrice;
                            }

                            public Object getAccessoryVOList() {
                                return accessoryVOList;
                            }

                            public void setAccessoryVOList(Object accessoryVOList) {
                                this.accessoryVOList = accessoryVOList;
                            }

                            public String getStore() {
                                return store;
                            }

                            public void setStore(String store) {
                                this.store = store;
                            }

                            public int getShopId() {
                                return shopId;
                            }

                            public void setShopId(int shopId) {
                                this.shopId = shopId;
                            }

                            public String getPrice() {
                                return price;
                            }

                            public void setPrice(String price) {
                                this.price = price;
                            }

                            public Object getPaperInfo() {
                                return paperInfo;
                            }

                            public void setPaperInfo(Object paperInfo) {
                                this.paperInfo = paperInfo;
                            }

                            public Object getCartId() {
                                return cartId;
                            }

                            public void setCartId(Object cartId) {
                                this.cartId = cartId;
                            }

                            /**
                             * Returns the stored text as is.
                             */
                            public String getQuantity() {
                                return quantity;
                            }

                            public void setQuantity(String quantity) {
                                this.quantity = quantity;
                            }

                            public Object getOverlying() {
                                return overlying;
                            }

                            public void setOverlying(Object overlying) {
                                this.overlying = overlying;
                            }

                            public Object getChoicePromotionVO() {
                                return choicePromotionVO;
                            }

                            public void setChoicePromotionVO(Object choicePromotionVO) {
                                this.choicePromotionVO = choicePromotionVO;
                            }

                            public Object getQuoteSelfDefineParamMap() {
                                return quoteSelfDefineParamMap;
                            }

                            public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                                this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                            }

                            public String getAttributeOptionNameStr() {
                                return attributeOptionNameStr;
                            }

                            public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                                this.attributeOptionNameStr = attributeOptionNameStr;
                            }

                            public String getWeight() {
                                return weight;
                            }

                            public void setWeight(String weight) {
                                this.weight = weight;
                            }

                            public Object getDesignDesc() {
                                return designDesc;
                            }

                            public void setDesignDesc(Object designDesc) {
                                this.designDesc = designDesc;
                            }

                            public Object getUseChangePrice() {
                                return useChangePrice;
                            }

                            public void setUseChangePrice(Object useChangePrice) {
                                this.useChangePrice = useChangePrice;
                            }

                            public String getCouponPrice() {
                                return couponPrice;
                            }

                            public void setCouponPrice(String couponPrice) {
                                this.couponPrice = couponPrice;
                            }

                            public Object getCollect() {
                                return collect;
                            }

                            public void setCollect(Object collect) {
                                this.collect = collect;
                            }

                            public int getId() {
                                return id;
                            }

                            public void setId(int id) {
                                this.id = id;
                            }

                            public Object getQuotePrice() {
                                return quotePrice;
                            }

                            public void setQuotePrice(Object quotePrice) {
                                this.quotePrice = quotePrice;
                            }

                            public Object getChangeMum() {
                                return changeMum;
                            }

                            public void setChangeMum(Object changeMum) {
                                this.changeMum = changeMum;
                            }

                            public Object getChoice() {
                                return choice;
                            }

                            public void setChoice(Object choice) {
                                this.choice = choice;
                            }

                            public int getFreightId() {
                                return freightId;
                            }

                            public void setFreightId(int freightId) {
                                this.freightId = freightId;
                            }

                            /**
                             * Returns an Object that is a Double for numeric JSON, or null when
                             * the key was absent.
                             */
                            public Object getSpuId() {
                                return spuId;
                            }

                            public void setSpuId(Object spuId) {
                                this.spuId = spuId;
                            }

                            public Object getTempletId() {
                                return templetId;
                            }

                            public void setTempletId(Object templetId) {
                                this.templetId = templetId;
                            }

                            public boolean isHaveStock() {
                                return haveStock;
                            }

                            public void setHaveStock(boolean haveStock) {
                                this.haveStock = haveStock;
                            }

                            public String getName() {
                                return name;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public Object getShoppingMaxmum() {
                                return shoppingMaxmum;
                            }

                            public void setShoppingMaxmum(Object shoppingMaxmum) {
                                this.shoppingMaxmum = shoppingMaxmum;
                            }

                            public Object getTotalPrice() {
                                return totalPrice;
                            }

                            public void setTotalPrice(Object totalPrice) {
                                this.totalPrice = totalPrice;
                            }

                            public String getShoppingMinimum() {
                                return shoppingMinimum;
                            }

                            public void setShoppingMinimum(String shoppingMinimum) {
                                this.shoppingMinimum = shoppingMinimum;
                            }

                            public String getPromotionPrice() {
                                return promotionPrice;
                            }

                            public void setPromotionPrice(String promotionPrice) {
                                this.promotionPrice = promotionPrice;
                            }

                            public Object getChoicePromId() {
                                return choicePromId;
                            }

                            public void setChoicePromId(Object choicePromId) {
                                this.choicePromId = choicePromId;
                            }

                            public String getImgUrl() {
                                return imgUrl;
                            }

                            public void setImgUrl(String imgUrl) {
                                this.imgUrl = imgUrl;
                            }

                            public Object getUnit() {
                                return unit;
                            }

                            public void setUnit(Object unit) {
                                this.unit = unit;
                            }

                            public Object getCartPromotionVOList() {
                                return cartPromotionVOList;
                            }

                            public void setCartPromotionVOList(Object cartPromotionVOList) {
                                this.cartPromotionVOList = cartPromotionVOList;
                            }

                            public Object getGiftList() {
                                return giftList;
                            }

                            public void setGiftList(Object giftList) {
                                this.giftList = giftList;
                            }

                            public Object getCartType() {
                                return cartType;
                            }

                            public void setCartType(Object cartType) {
                                this.cartType = cartType;
                            }

                            /**
                             * Returns a generic Map (or null); callers must cast and read the keys
                             * themselves.
                             */
                            public Object getPartAndAttrRelateOptListMap() {
                                return partAndAttrRelateOptListMap;
                            }

                            public void setPartAndAttrRelateOptListMap(Object partAndAttrRelateOptListMap) {
                                this.partAndAttrRelateOptListMap = partAndAttrRelateOptListMap;
                            }
                        }
                    }

                    /**
                     * The promotion chosen for an item. The item stores choicePromId separately,
                     * and no accessor keeps that equal to this object's promotionId. It has no
                     * promResultType field, so that key is dropped if the JSON sends it here.
                     */
                    public static class ChoicePromotionVOBeanX {
                        /**
                         * An int, 0 when missing.
                         */
                        private int promotionId;
                        private String policyType;
                        private String title;
                        private String conditionType;
                        private String conditionParam;
                        private Object type;
                        private String resultType;
                        private String resultParam;
                        /**
                         * An int, 0 when the key is absent.
                         */
                        private int userTimes;
                        private String debarScope;
                        /**
                         * Empty bean type; see DebarScopeValueBeanXXX below.
                         */
                        private DebarScopeValueBeanXXX debarScopeValue;
                        private String undesiredCategory;
                        private String undesiredSkus;
                        private int stageType;
                        /**
                         * Wildcard lists whose elements arrive as Gson's generic values.
                         */
                        private List<?> removeCategorys;
                        private List<?> removeSkus;
                        /**
                         * Typed gift list (GiftListBeanXXXX), null when the key is absent.
                         */
                        private List<GiftListBeanXXXX> giftList;

                        public int getPromotionId() {
                            return promotionId;
                        }

                        public void setPromotionId(int promotionId) {
                            this.promotionId = promotionId;
                        }

                        public String getPolicyType() {
                            return policyType;
                        }

                        public void setPolicyType(String policyType) {
                            this.policyType = policyType;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getConditionType() {
                            return conditionType;
                        }

                        public void setConditionType(String conditionType) {
                            this.conditionType = conditionType;
                        }

                        public String getConditionParam() {
                            return conditionParam;
                        }

                        public void setConditionParam(String conditionParam) {
                            this.conditionParam = conditionParam;
                        }

                        public Object getType() {
                            return type;
                        }

                        public void setType(Object type) {
                            this.type = type;
                        }

                        public String getResultType() {
                            return resultType;
                        }

                        public void setResultType(String resultType) {
                            this.resultType = resultType;
                        }

                        public String getResultParam() {
                            return resultParam;
                        }

                        public void setResultParam(String resultParam) {
                            this.resultParam = resultParam;
                        }

                        public int getUserTimes() {
                            return userTimes;
                        }

                        public void setUserTimes(int userTimes) {
                            this.userTimes = userTimes;
                        }

                        public String getDebarScope() {
                            return debarScope;
                        }

                        public void setDebarScope(String debarScope) {
                            this.debarScope = debarScope;
                        }

                        public DebarScopeValueBeanXXX getDebarScopeValue() {
                            return debarScopeValue;
                        }

                        public void setDebarScopeValue(DebarScopeValueBeanXXX debarScopeValue) {
                            this.debarScopeValue = debarScopeValue;
                        }

                        public String getUndesiredCategory() {
                            return undesiredCategory;
                        }

                        public void setUndesiredCategory(String undesiredCategory) {
                            this.undesiredCategory = undesiredCategory;
                        }

                        public String getUndesiredSkus() {
                            return undesiredSkus;
                        }

                        public void setUndesiredSkus(String undesiredSkus) {
                            this.undesiredSkus = undesiredSkus;
                        }

                        public int getStageType() {
                            return stageType;
                        }

                        public void setStageType(int stageType) {
                            this.stageType = stageType;
                        }

                        public List<?> getRemoveCategorys() {
                            return removeCategorys;
                        }

                        public void setRemoveCategorys(List<?> removeCategorys) {
                            this.removeCategorys = removeCategorys;
                        }

                        public List<?> getRemoveSkus() {
                            return removeSkus;
                        }

                        public void setRemoveSkus(List<?> removeSkus) {
                            this.removeSkus = removeSkus;
                        }

                        public List<GiftListBeanXXXX> getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(List<GiftListBeanXXXX> giftList) {
                            this.giftList = giftList;
                        }

                        /**
                         * No fields, so a JSON object here yields an instance with nothing in it,
                         * and a null leaves the field null.
                         */
                        public static class DebarScopeValueBeanXXX {
                        }

                        /**
                         * Gift entry of the chosen promotion, with the same untyped spuId, unit
                         * and partAndAttrRelateOptListMap as GiftListBeanXXXXX.
                         */
                        public static class GiftListBeanXXXX {

                            private String goodsType;
                            private Object appendId;
                            /**
                             * A primitive boolean, false when absent.
                             */
                            private boolean invalid;
                            private Object changePrice;
                            private Object accessoryVOList;
                            private String store;
                            private int shopId;
                            private String price;
                            private Object paperInfo;
                            /**
                             * Object-typed: a numeric 42 arrives as the Double 42.0.
                             */
                            private Object cartId;
                            private String quantity;
                            private Object overlying;
                            private Object choicePromotionVO;
                            private Object quoteSelfDefineParamMap;
                            private String attributeOptionNameStr;
                            private String weight;
                            private Object designDesc;
                            private Object useChangePrice;
                            private String couponPrice;
                            private Object collect;
                            private int id;
                            private Object quotePrice;
                            private Object changeMum;
                            private Object choice;
                            private int freightId;
                            /**
                             * Object-typed: a numeric 12 arrives as the Double 12.0, unlike the
                             * int spuId on the item.
                             */
                            private Object spuId;
                            private Object templetId;
                            private boolean haveStock;
                            private String name;
                            private Object shoppingMaxmum;
                            private Object totalPrice;
                            private String shoppingMinimum;
                            private String promotionPrice;
                            private Object choicePromId;
                            private String imgUrl;
                            /**
                             * Object-typed, so a unit given as text stays a String, while a
                             * numeric unit would arrive as a Double.
                             */
                            private Object unit;
                            private Object cartPromotionVOList;
                            private Object giftList;
                            private Object cartType;
                            /**
                             * A JSON object here becomes a Map with all of its keys kept.
                             */
                            private Object partAndAttrRelateOptListMap;

                            public String getGoodsType() {
                                return goodsType;
                            }

                            public void setGoodsType(String goodsType) {
                                this.goodsType = goodsType;
                            }

                            public Object getAppendId() {
                                return appendId;
                            }

                            public void setAppendId(Object appendId) {
                                this.appendId = appendId;
                            }

                            public boolean isInvalid() {
                                return invalid;
                            }

                            public void setInvalid(boolean invalid) {
                                this.invalid = invalid;
                            }

                            public Object getChangePrice() {
                                return changePrice;
                            }

                            public void setChangePrice(Object changePrice) {
                                this.changePrice = changePrice;
                            }

                            public Object getAccessoryVOList() {
                                return accessoryVOList;
                            }

                            public void setAccessoryVOList(Object accessoryVOList) {
                                this.accessoryVOList = accessoryVOList;
                            }

                            public String getStore() {
                                return store;
                            }

                            public void setStore(String store) {
                                this.store = store;
                            }

                            public int getShopId() {
                                return shopId;
                            }

                            public void setShopId(int shopId) {
                                this.shopId = shopId;
                            }

                            public String getPrice() {
                                return price;
                            }

                            public void setPrice(String price) {
                                this.price = price;
                            }

                            public Object getPaperInfo() {
                                return paperInfo;
                            }

                            public void setPaperInfo(Object paperInfo) {
                                this.paperInfo = paperInfo;
                            }

                            public Object getCartId() {
                                return cartId;
                            }

                            public void setCartId(Object cartId) {
                                this.cartId = cartId;
                            }

                            /**
                             * Returns the stored quantity text unchanged.
                             */
                            public String getQuantity() {
                                return quantity;
                            }

                            public void setQuantity(String quantity) {
                                this.quantity = quantity;
                            }

                            public Object getOverlying() {
                                return overlying;
                            }

                            public void setOverlying(Object overlying) {
                                this.overlying = overlying;
                            }

                            public Object getChoicePromotionVO() {
                                return choicePromotionVO;
                            }

                            public void setChoicePromotionVO(Object choicePromotionVO) {
                                this.choicePromotionVO = choicePromotionVO;
                            }

                            public Object getQuoteSelfDefineParamMap() {
                                return quoteSelfDefineParamMap;
                            }

                            public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                                this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                            }

                            public String getAttributeOptionNameStr() {
                                return attributeOptionNameStr;
                            }

                            public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                                this.attributeOptionNameStr = attributeOptionNameStr;
                            }

                            public String getWeight() {
                                return weight;
                            }

                            public void setWeight(String weight) {
                                this.weight = weight;
                            }

                            public Object getDesignDesc() {
                                return designDesc;
                            }

                            public void setDesignDesc(Object designDesc) {
                                this.designDesc = designDesc;
                            }

                            public Object getUseChangePrice() {
                                return useChangePrice;
                            }

                            public void setUseChangePrice(Object useChangePrice) {
                                this.useChangePrice = useChangePrice;
                            }

                            public String getCouponPrice() {
                                return couponPrice;
                            }

                            public void setCouponPrice(String couponPrice) {
                                this.couponPrice = couponPrice;
                            }

                            public Object getCollect() {
                                return collect;
                            }

                            public void setCollect(Object collect) {
                                this.collect = collect;
                            }

                            public int getId() {
                                return id;
                            }

                            public void setId(int id) {
                                this.id = id;
                            }

                            public Object getQuotePrice() {
                                return quotePrice;
                            }

                            public void setQuotePrice(Object quotePrice) {
                                this.quotePrice = quotePrice;
                            }

                            public Object getChangeMum() {
                                return changeMum;
                            }

                            public void setChangeMum(Object changeMum) {
                                this.changeMum = changeMum;
                            }

                            public Object getChoice() {
                                return choice;
                            }

                            public void setChoice(Object choice) {
                                this.choice = choice;
                            }

                            public int getFreightId() {
                                return freightId;
                            }

                            public void setFreightId(int freightId) {
                                this.freightId = freightId;
                            }

                            public Object getSpuId() {
                                return spuId;
                            }

                            public void setSpuId(Object spuId) {
                                this.spuId = spuId;
                            }

                            public Object getTempletId() {
                                return templetId;
                            }

                            public void setTempletId(Object templetId) {
                                this.templetId = templetId;
                            }

                            public boolean isHaveStock() {
                                return haveStock;
                            }

                            public void setHaveStock(boolean haveStock) {
                                this.haveStock = haveStock;
                            }

                            public String getName() {
                                return name;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public Object getShoppingMaxmum() {
                                return shoppingMaxmum;
                            }

                            public void setShoppingMaxmum(Object shoppingMaxmum) {
                                this.shoppingMaxmum = shoppingMaxmum;
                            }

                            public Object getTotalPrice() {
                                return totalPrice;
                            }

                            public void setTotalPrice(Object totalPrice) {
                                this.totalPrice = totalPrice;
                            }

                            public String getShoppingMinimum() {
                                return shoppingMinimum;
                            }

                            public void setShoppingMinimum(String shoppingMinimum) {
                                this.shoppingMinimum = shoppingMinimum;
                            }

                            public String getPromotionPrice() {
                                return promotionPrice;
                            }

                            public void setPromotionPrice(String promotionPrice) {
                                this.promotionPrice = promotionPrice;
                            }

                            public Object getChoicePromId() {
                                return choicePromId;
                            }

                            public void setChoicePromId(Object choicePromId) {
                                this.choicePromId = choicePromId;
                            }

                            public String getImgUrl() {
                                return imgUrl;
                            }

                            public void setImgUrl(String imgUrl) {
                                this.imgUrl = imgUrl;
                            }

                            public Object getUnit() {
                                return unit;
                            }

                            public void setUnit(Object unit) {
                                this.unit = unit;
                            }

                            public Object getCartPromotionVOList() {
                                return cartPromotionVOList;
                            }

                            public void setCartPromotionVOList(Object cartPromotionVOList) {
                                this.cartPromotionVOList = cartPromotionVOList;
                            }

                            public Object getGiftList() {
                                return giftList;
                            }

                            public void setGiftList(Object giftList) {
                                this.giftList = giftList;
                            }

                            public Object getCartType() {
                                return cartType;
                            }

                            public void setCartType(Object cartType) {
                                this.cartType = cartType;
                            }

                            public Object getPartAndAttrRelateOptListMap() {
                                return partAndAttrRelateOptListMap;
                            }

                            public void setPartAndAttrRelateOptListMap(Object partAndAttrRelateOptListMap) {
                                this.partAndAttrRelateOptListMap = partAndAttrRelateOptListMap;
                            }
                        }
                    }

                    /**
                     * Gift entry in an item's own giftList. Its field set matches
                     * GiftListBeanXXXXX, so nested values other than the String, int and boolean
                     * fields arrive in generic form.
                     */
                    public static class GiftListBeanXXXXXX {

                        private String goodsType;
                        private Object appendId;
                        /**
                         * A primitive boolean, false when the key is missing.
                         */
                        private boolean invalid;
                        private Object changePrice;
                        private Object accessoryVOList;
                        private String store;
                        private int shopId;
                        private String price;
                        private Object paperInfo;
                        /**
                         * Object-typed: a JSON 42 arrives as the Double 42.0, while
                         * CartItemVOListBeanX keeps cartId as an int.
                         */
                        private Object cartId;
                        /**
                         * Raw text; the getter below returns it without CartUtil formatting.
                         */
                        private String quantity;
                        private Object overlying;
                        private Object choicePromotionVO;
                        private Object quoteSelfDefineParamMap;
                        private String attributeOptionNameStr;
                        private String weight;
                        private Object designDesc;
                        private Object useChangePrice;
                        private String couponPrice;
                        private Object collect;
                        private int id;
                        private Object quotePrice;
                        private Object changeMum;
                        private Object choice;
                        private int freightId;
                        /**
                         * Object-typed: numeric ids come back as Doubles, so 12 reads as 12.0.
                         */
                        private Object spuId;
                        private Object templetId;
                        private boolean haveStock;
                        private String name;
                        private Object shoppingMaxmum;
                        /**
                         * Object-typed, so a numeric total arrives as a Double and a quoted one as
                         * a String.
                         */
                        private Object totalPrice;
                        private String shoppingMinimum;
                        private String promotionPrice;
                        private Object choicePromId;
                        private String imgUrl;
                        private Object unit;
                        private Object cartPromotionVOList;
                        private Object giftList;
                        private Object cartType;
                        /**
                         * Untyped: a JSON object arrives as a Map keyed by whatever keys it has.
                         */
                        private Object partAndAttrRelateOptListMap;

                        public String getGoodsType() {
                            return goodsType;
                        }

                        public void setGoodsType(String goodsType) {
                            this.goodsType = goodsType;
                        }

                        public Object getAppendId() {
                            return appendId;
                        }

                        public void setAppendId(Object appendId) {
                            this.appendId = appendId;
                        }

                        public boolean isInvalid() {
                            return invalid;
                        }

                        public void setInvalid(boolean invalid) {
                            this.invalid = invalid;
                        }

                        public Object getChangePrice() {
                            return changePrice;
                        }

                        public void setChangePrice(Object changePrice) {
                            this.changePrice = changePrice;
                        }

                        public Object getAccessoryVOList() {
                            return accessoryVOList;
                        }

                        public void setAccessoryVOList(Object accessoryVOList) {
                            this.accessoryVOList = accessoryVOList;
                        }

                        public String getStore() {
                            return store;
                        }

                        public void setStore(String store) {
                            this.store = store;
                        }

                        public int getShopId() {
                            return shopId;
                        }

                        public void setShopId(int shopId) {
                            this.shopId = shopId;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public Object getPaperInfo() {
                            return paperInfo;
                        }

                        public void setPaperInfo(Object paperInfo) {
                            this.paperInfo = paperInfo;
                        }

                        public Object getCartId() {
                            return cartId;
                        }

                        public void setCartId(Object cartId) {
                            this.cartId = cartId;
                        }

                        /**
                         * Returns the stored quantity text as received or as last set.
                         */
                        public String getQuantity() {
                            return quantity;
                        }

                        public void setQuantity(String quantity) {
                            this.quantity = quantity;
                        }

                        public Object getOverlying() {
                            return overlying;
                        }

                        public void setOverlying(Object overlying) {
                            this.overlying = overlying;
                        }

                        public Object getChoicePromotionVO() {
                            return choicePromotionVO;
                        }

                        public void setChoicePromotionVO(Object choicePromotionVO) {
                            this.choicePromotionVO = choicePromotionVO;
                        }

                        public Object getQuoteSelfDefineParamMap() {
                            return quoteSelfDefineParamMap;
                        }

                        public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                            this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                        }

                        public String getAttributeOptionNameStr() {
                            return attributeOptionNameStr;
                        }

                        public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                            this.attributeOptionNameStr = attributeOptionNameStr;
                        }

                        public String getWeight() {
                            return weight;
                        }

                        public void setWeight(String weight) {
                            this.weight = weight;
                        }

                        public Object getDesignDesc() {
                            return designDesc;
                        }

                        public void setDesignDesc(Object designDesc) {
                            this.designDesc = designDesc;
                        }

                        public Object getUseChangePrice() {
                            return useChangePrice;
                        }

                        public void setUseChangePrice(Object useChangePrice) {
                            this.useChangePrice = useChangePrice;
                        }

                        public String getCouponPrice() {
                            return couponPrice;
                        }

                        public void setCouponPrice(String couponPrice) {
                            this.couponPrice = couponPrice;
                        }

                        public Object getCollect() {
                            return collect;
                        }

                        public void setCollect(Object collect) {
                            this.collect = collect;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public Object getQuotePrice() {
                            return quotePrice;
                        }

                        public void setQuotePrice(Object quotePrice) {
                            this.quotePrice = quotePrice;
                        }

                        public Object getChangeMum() {
                            return changeMum;
                        }

                        public void setChangeMum(Object changeMum) {
                            this.changeMum = changeMum;
                        }

                        public Object getChoice() {
                            return choice;
                        }

                        public void setChoice(Object choice) {
                            this.choice = choice;
                        }

                        public int getFreightId() {
                            return freightId;
                        }

                        public void setFreightId(int freightId) {
                            this.freightId = freightId;
                        }

                        /**
                         * Returns a Double for numeric JSON, or null when the key was absent.
                         */
                        public Object getSpuId() {
                            return spuId;
                        }

                        public void setSpuId(Object spuId) {
                            this.spuId = spuId;
                        }

                        public Object getTempletId() {
                            return templetId;
                        }

                        public void setTempletId(Object templetId) {
                            this.templetId = templetId;
                        }

                        public boolean isHaveStock() {
                            return haveStock;
                        }

                        public void setHaveStock(boolean haveStock) {
                            this.haveStock = haveStock;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public Object getShoppingMaxmum() {
                            return shoppingMaxmum;
                        }

                        public void setShoppingMaxmum(Object shoppingMaxmum) {
                            this.shoppingMaxmum = shoppingMaxmum;
                        }

                        public Object getTotalPrice() {
                            return totalPrice;
                        }

                        public void setTotalPrice(Object totalPrice) {
                            this.totalPrice = totalPrice;
                        }

                        public String getShoppingMinimum() {
                            return shoppingMinimum;
                        }

                        public void setShoppingMinimum(String shoppingMinimum) {
                            this.shoppingMinimum = shoppingMinimum;
                        }

                        public String getPromotionPrice() {
                            return promotionPrice;
                        }

                        public void setPromotionPrice(String promotionPrice) {
                            this.promotionPrice = promotionPrice;
                        }

                        public Object getChoicePromId() {
                            return choicePromId;
                        }

                        public void setChoicePromId(Object choicePromId) {
                            this.choicePromId = choicePromId;
                        }

                        public String getImgUrl() {
                            return imgUrl;
                        }

                        public void setImgUrl(String imgUrl) {
                            this.imgUrl = imgUrl;
                        }

                        public Object getUnit() {
                            return unit;
                        }

                        public void setUnit(Object unit) {
                            this.unit = unit;
                        }

                        public Object getCartPromotionVOList() {
                            return cartPromotionVOList;
                        }

                        public void setCartPromotionVOList(Object cartPromotionVOList) {
                            this.cartPromotionVOList = cartPromotionVOList;
                        }

                        public Object getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(Object giftList) {
                            this.giftList = giftList;
                        }

                        public Object getCartType() {
                            return cartType;
                        }

                        public void setCartType(Object cartType) {
                            this.cartType = cartType;
                        }

                        public Object getPartAndAttrRelateOptListMap() {
                            return partAndAttrRelateOptListMap;
                        }

                        public void setPartAndAttrRelateOptListMap(Object partAndAttrRelateOptListMap) {
                            this.partAndAttrRelateOptListMap = partAndAttrRelateOptListMap;
                        }
                    }
                }
            }

            /**
             * Item shape with typed promotion lists, like CartItemVOListBeanX, but with no display
             * fields, no paper, urgency, priceUnit or autoSell fields, and no
             * partAndAttrRelateOptListMap. Its invalid, changeMum, spuId and unit are Object, and
             * getQuantity returns the raw text without CartUtil.
             */
            public static class CartItemVOListBean {

                private String goodsType;
                private Object appendId;
                /**
                 * Object-typed: a JSON true arrives as Boolean.TRUE and a missing key as null, so
                 * this cannot be read as a primitive boolean without a null check.
                 */
                private Object invalid;
                private Object changePrice;
                private Object accessoryVOList;
                private String store;
                private int shopId;
                private String price;
                private Object paperInfo;
                /**
                 * An int, 0 when the key is missing.
                 */
                private int cartId;
                private String quantity;
                /**
                 * A primitive boolean, false when absent.
                 */
                private boolean overlying;
                /**
                 * Typed as ChoicePromotionVOBean; null when the item has no chosen promotion
                 * object.
                 */
                private ChoicePromotionVOBean choicePromotionVO;
                private Object quoteSelfDefineParamMap;
                private String attributeOptionNameStr;
                private String weight;
                private Object designDesc;
                private boolean useChangePrice;
                private String couponPrice;
                private Object collect;
                private int id;
                private Object quotePrice;
                /**
                 * Object here but an int in CartItemVOListBeanX: a JSON 3 arrives as 3.0 here and
                 * as 3 there.
                 */
                private Object changeMum;
                /**
                 * A primitive boolean, false when the key is missing.
                 */
                private boolean choice;
                private int freightId;
                /**
                 * Object-typed: a JSON 12 arrives as the Double 12.0.
                 */
                private Object spuId;
                private Object templetId;
                private boolean haveStock;
                private String name;
                private Object shoppingMaxmum;
                private String totalPrice;
                private String shoppingMinimum;
                private String promotionPrice;
                /**
                 * An int, 0 when absent; no accessor ties it to choicePromotionVO's promotionId.
                 */
                private int choicePromId;
                private String cartType;
                private String imgUrl;
                /**
                 * Object-typed, so a text unit stays a String and a numeric one becomes a Double.
                 */
                private Object unit;
                /**
                 * Typed as CartPromotionVOListBean; null when absent.
                 */
                private List<CartPromotionVOListBean> cartPromotionVOList;
                /**
                 * Typed as GiftListBeanXX; null when absent.
                 */
                private List<GiftListBeanXX> giftList;

                public String getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public Object getAppendId() {
                    return appendId;
                }

                public void setAppendId(Object appendId) {
                    this.appendId = appendId;
                }

                /**
                 * Returns Boolean.TRUE, Boolean.FALSE or null; Boolean.TRUE.equals on the result
                 * treats null as false.
                 */
                public Object getInvalid() {
                    return invalid;
                }

                public void setInvalid(Object invalid) {
                    this.invalid = invalid;
                }

                public Object getChangePrice() {
                    return changePrice;
                }

                public void setChangePrice(Object changePrice) {
                    this.changePrice = changePrice;
                }

                public Object getAccessoryVOList() {
                    return accessoryVOList;
                }

                public void setAccessoryVOList(Object accessoryVOList) {
                    this.accessoryVOList = accessoryVOList;
                }

                public String getStore() {
                    return store;
                }

                public void setStore(String store) {
                    this.store = store;
                }

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public Object getPaperInfo() {
                    return paperInfo;
                }

                public void setPaperInfo(Object paperInfo) {
                    this.paperInfo = paperInfo;
                }

                public int getCartId() {
                    return cartId;
                }

                public void setCartId(int cartId) {
                    this.cartId = cartId;
                }

                /**
                 * Returns the stored text without CartUtil formatting, unlike
                 * CartItemVOListBeanX.getQuantity.
                 */
                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public boolean isOverlying() {
                    return overlying;
                }

                public void setOverlying(boolean overlying) {
                    this.overlying = overlying;
                }

                public ChoicePromotionVOBean getChoicePromotionVO() {
                    return choicePromotionVO;
                }

                public void setChoicePromotionVO(ChoicePromotionVOBean choicePromotionVO) {
                    this.choicePromotionVO = choicePromotionVO;
                }

                public Object getQuoteSelfDefineParamMap() {
                    return quoteSelfDefineParamMap;
                }

                public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                    this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                }

                public String getAttributeOptionNameStr() {
                    return attributeOptionNameStr;
                }

                public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                    this.attributeOptionNameStr = attributeOptionNameStr;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public Object getDesignDesc() {
                    return designDesc;
                }

                public void setDesignDesc(Object designDesc) {
                    this.designDesc = designDesc;
                }

                public boolean isUseChangePrice() {
                    return useChangePrice;
                }

                public void setUseChangePrice(boolean useChangePrice) {
                    this.useChangePrice = useChangePrice;
                }

                public String getCouponPrice() {
                    return couponPrice;
                }

                public void setCouponPrice(String couponPrice) {
                    this.couponPrice = couponPrice;
                }

                public Object getCollect() {
                    return collect;
                }

                public void setCollect(Object collect) {
                    this.collect = collect;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public Object getQuotePrice() {
                    return quotePrice;
                }

                public void setQuotePrice(Object quotePrice) {
                    this.quotePrice = quotePrice;
                }

                public Object getChangeMum() {
                    return changeMum;
                }

                public void setChangeMum(Object changeMum) {
                    this.changeMum = changeMum;
                }

                public boolean isChoice() {
                    return choice;
                }

                public void setChoice(boolean choice) {
                    this.choice = choice;
                }

                public int getFreightId() {
                    return freightId;
                }

                public void setFreightId(int freightId) {
                    this.freightId = freightId;
                }

                public Object getSpuId() {
                    return spuId;
                }

                public void setSpuId(Object spuId) {
                    this.spuId = spuId;
                }

                public Object getTempletId() {
                    return templetId;
                }

                public void setTempletId(Object templetId) {
                    this.templetId = templetId;
                }

                public boolean isHaveStock() {
                    return haveStock;
                }

                public void setHaveStock(boolean haveStock) {
                    this.haveStock = haveStock;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Object getShoppingMaxmum() {
                    return shoppingMaxmum;
                }

                public void setShoppingMaxmum(Object shoppingMaxmum) {
                    this.shoppingMaxmum = shoppingMaxmum;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public String getShoppingMinimum() {
                    return shoppingMinimum;
                }

                public void setShoppingMinimum(String shoppingMinimum) {
                    this.shoppingMinimum = shoppingMinimum;
                }

                public String getPromotionPrice() {
                    return promotionPrice;
                }

                public void setPromotionPrice(String promotionPrice) {
                    this.promotionPrice = promotionPrice;
                }

                public int getChoicePromId() {
                    return choicePromId;
                }

                public void setChoicePromId(int choicePromId) {
                    this.choicePromId = choicePromId;
                }

                public String getCartType() {
                    return cartType;
                }

                public void setCartType(String cartType) {
                    this.cartType = cartType;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public Object getUnit() {
                    return unit;
                }

                public void setUnit(Object unit) {
                    this.unit = unit;
                }

                /**
                 * Returns the live list, not a copy.
                 */
                public List<CartPromotionVOListBean> getCartPromotionVOList() {
                    return cartPromotionVOList;
                }

                public void setCartPromotionVOList(List<CartPromotionVOListBean> cartPromotionVOList) {
                    this.cartPromotionVOList = cartPromotionVOList;
                }

                public List<GiftListBeanXX> getGiftList() {
                    return giftList;
                }

                public void setGiftList(List<GiftListBeanXX> giftList) {
                    this.giftList = giftList;
                }

                /**
                 * Gift entry in this item class's giftList, with the same field set as
                 * GiftListBeanXXXXX.
                 */
                public static class GiftListBeanXX {

                    private String goodsType;
                    private Object appendId;
                    /**
                     * A primitive boolean, false when the key is absent.
                     */
                    private boolean invalid;
                    private Object changePrice;
                    private Object accessoryVOList;
                    private String store;
                    private int shopId;
                    private String price;
                    private Object paperInfo;
                    /**
                     * Object-typed: a numeric cart id arrives as a Double.
                     */
                    private Object cartId;
                    private String quantity;
                    private Object overlying;
                    private Object choicePromotionVO;
                    private Object quoteSelfDefineParamMap;
                    private String attributeOptionNameStr;
                    private String weight;
                    private Object designDesc;
                    private Object useChangePrice;
                    private String couponPrice;
                    private Object collect;
                    private int id;
                    private Object quotePrice;
                    private Object changeMum;
                    private Object choice;
                    private int freightId;
                    /**
                     * Object-typed: a JSON 12 arrives as 12.0.
                     */
                    private Object spuId;
                    private Object templetId;
                    private boolean haveStock;
                    private String name;
                    private Object shoppingMaxmum;
                    private Object totalPrice;
                    private String shoppingMinimum;
                    private String promotionPrice;
                    private Object choicePromId;
                    private String imgUrl;
                    private Object unit;
                    private Object cartPromotionVOList;
                    private Object giftList;
                    private Object cartType;
                    /**
                     * A JSON object here becomes a Map that keeps every key.
                     */
                    private Object partAndAttrRelateOptListMap;

                    public String getGoodsType() {
                        return goodsType;
                    }

                    public void setGoodsType(String goodsType) {
                        this.goodsType = goodsType;
                    }

                    public Object getAppendId() {
                        return appendId;
                    }

                    public void setAppendId(Object appendId) {
                        this.appendId = appendId;
                    }

                    public boolean isInvalid() {
                        return invalid;
                    }

                    public void setInvalid(boolean invalid) {
                        this.invalid = invalid;
                    }

                    public Object getChangePrice() {
                        return changePrice;
                    }

                    public void setChangePrice(Object changePrice) {
                        this.changePrice = changePrice;
                    }

                    public Object getAccessoryVOList() {
                        return accessoryVOList;
                    }

                    public void setAccessoryVOList(Object accessoryVOList) {
                        this.accessoryVOList = accessoryVOList;
                    }

                    public String getStore() {
                        return store;
                    }

                    public void setStore(String store) {
                        this.store = store;
                    }

                    public int getShopId() {
                        return shopId;
                    }

                    public void setShopId(int shopId) {
                        this.shopId = shopId;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public Object getPaperInfo() {
                        return paperInfo;
                    }

                    public void setPaperInfo(Object paperInfo) {
                        this.paperInfo = paperInfo;
                    }

                    public Object getCartId() {
                        return cartId;
                    }

                    public void setCartId(Object cartId) {
                        this.cartId = cartId;
                    }

                    public String getQuantity() {
                        return quantity;
                    }

                    public void setQuantity(String quantity) {
                        this.quantity = quantity;
                    }

                    public Object getOverlying() {
                        return overlying;
                    }

                    public void setOverlying(Object overlying) {
                        this.overlying = overlying;
                    }

                    public Object getChoicePromotionVO() {
                        return choicePromotionVO;
                    }

                    public void setChoicePromotionVO(Object choicePromotionVO) {
                        this.choicePromotionVO = choicePromotionVO;
                    }

                    public Object getQuoteSelfDefineParamMap() {
                        return quoteSelfDefineParamMap;
                    }

                    public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                        this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                    }

                    public String getAttributeOptionNameStr() {
                        return attributeOptionNameStr;
                    }

                    public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                        this.attributeOptionNameStr = attributeOptionNameStr;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    public Object getDesignDesc() {
                        return designDesc;
                    }

                    public void setDesignDesc(Object designDesc) {
                        this.designDesc = designDesc;
                    }

                    public Object getUseChangePrice() {
                        return useChangePrice;
                    }

                    public void setUseChangePrice(Object useChangePrice) {
                        this.useChangePrice = useChangePrice;
                    }

                    public String getCouponPrice() {
                        return couponPrice;
                    }

                    public void setCouponPrice(String couponPrice) {
                        this.couponPrice = couponPrice;
                    }

                    public Object getCollect() {
                        return collect;
                    }

                    public void setCollect(Object collect) {
                        this.collect = collect;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public Object getQuotePrice() {
                        return quotePrice;
                    }

                    public void setQuotePrice(Object quotePrice) {
                        this.quotePrice = quotePrice;
                    }

                    public Object getChangeMum() {
                        return changeMum;
                    }

                    public void setChangeMum(Object changeMum) {
                        this.changeMum = changeMum;
                    }

                    public Object getChoice() {
                        return choice;
                    }

                    public void setChoice(Object choice) {
                        this.choice = choice;
                    }

                    public int getFreightId() {
                        return freightId;
                    }

                    public void setFreightId(int freightId) {
                        this.freightId = freightId;
                    }

                    public Object getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(Object spuId) {
                        this.spuId = spuId;
                    }

                    public Object getTempletId() {
                        return templetId;
                    }

                    public void setTempletId(Object templetId) {
                        this.templetId = templetId;
                    }

                    public boolean isHaveStock() {
                        return haveStock;
                    }

                    public void setHaveStock(boolean haveStock) {
                        this.haveStock = haveStock;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public Object getShoppingMaxmum() {
                        return shoppingMaxmum;
                    }

                    public void setShoppingMaxmum(Object shoppingMaxmum) {
                        this.shoppingMaxmum = shoppingMaxmum;
                    }

                    public Object getTotalPrice() {
                        return totalPrice;
                    }

                    public void setTotalPrice(Object totalPrice) {
                        this.totalPrice = totalPrice;
                    }

                    public String getShoppingMinimum() {
                        return shoppingMinimum;
                    }

                    public void setShoppingMinimum(String shoppingMinimum) {
                        this.shoppingMinimum = shoppingMinimum;
                    }

                    public String getPromotionPrice() {
                        return promotionPrice;
                    }

                    public void setPromotionPrice(String promotionPrice) {
                        this.promotionPrice = promotionPrice;
                    }

                    public Object getChoicePromId() {
                        return choicePromId;
                    }

                    public void setChoicePromId(Object choicePromId) {
                        this.choicePromId = choicePromId;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public Object getUnit() {
                        return unit;
                    }

                    public void setUnit(Object unit) {
                        this.unit = unit;
                    }

                    public Object getCartPromotionVOList() {
                        return cartPromotionVOList;
                    }

                    public void setCartPromotionVOList(Object cartPromotionVOList) {
                        this.cartPromotionVOList = cartPromotionVOList;
                    }

                    public Object getGiftList() {
                        return giftList;
                    }

                    public void setGiftList(Object giftList) {
                        this.giftList = giftList;
                    }

                    public Object getCartType() {
                        return cartType;
                    }

                    public void setCartType(Object cartType) {
                        this.cartType = cartType;
                    }

                    public Object getPartAndAttrRelateOptListMap() {
                        return partAndAttrRelateOptListMap;
                    }

                    public void setPartAndAttrRelateOptListMap(Object partAndAttrRelateOptListMap) {
                        this.partAndAttrRelateOptListMap = partAndAttrRelateOptListMap;
                    }
                }

                /**
                 * Promotion entry of CartItemVOListBean. It has no promResultType, so that key is
                 * dropped if sent; its gift list uses the GiftListBeanX nested below, not the one
                 * in PromotionVOBean.
                 */
                public static class CartPromotionVOListBean {
                    /**
                     * An int, 0 when missing.
                     */
                    private int promotionId;
                    private String policyType;
                    private String title;
                    private String conditionType;
                    private String conditionParam;
                    private Object type;
                    private String resultType;
                    private String resultParam;
                    /**
                     * An int, 0 when absent.
                     */
                    private int userTimes;
                    private String debarScope;
                    /**
                     * An empty bean that keeps no keys of the JSON object.
                     */
                    private DebarScopeValueBeanX debarScopeValue;
                    private String undesiredCategory;
                    private String undesiredSkus;
                    private int stageType;
                    /**
                     * Wildcard lists: elements arrive as generic values, with numbers as Doubles.
                     */
                    private List<?> removeCategorys;
                    private List<?> removeSkus;
                    private List<GiftListBeanX> giftList;

                    public int getPromotionId() {
                        return promotionId;
                    }

                    public void setPromotionId(int promotionId) {
                        this.promotionId = promotionId;
                    }

                    public String getPolicyType() {
                        return policyType;
                    }

                    public void setPolicyType(String policyType) {
                        this.policyType = policyType;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getConditionType() {
                        return conditionType;
                    }

                    public void setConditionType(String conditionType) {
                        this.conditionType = conditionType;
                    }

                    public String getConditionParam() {
                        return conditionParam;
                    }

                    public void setConditionParam(String conditionParam) {
                        this.conditionParam = conditionParam;
                    }

                    public Object getType() {
                        return type;
                    }

                    public void setType(Object type) {
                        this.type = type;
                    }

                    public String getResultType() {
                        return resultType;
                    }

                    public void setResultType(String resultType) {
                        this.resultType = resultType;
                    }

                    public String getResultParam() {
                        return resultParam;
                    }

                    public void setResultParam(String resultParam) {
                        this.resultParam = resultParam;
                    }

                    public int getUserTimes() {
                        return userTimes;
                    }

                    public void setUserTimes(int userTimes) {
                        this.userTimes = userTimes;
                    }

                    public String getDebarScope() {
                        return debarScope;
                    }

                    public void setDebarScope(String debarScope) {
                        this.debarScope = debarScope;
                    }

                    public DebarScopeValueBeanX getDebarScopeValue() {
                        return debarScopeValue;
                    }

                    public void setDebarScopeValue(DebarScopeValueBeanX debarScopeValue) {
                        this.debarScopeValue = debarScopeValue;
                    }

                    public String getUndesiredCategory() {
                        return undesiredCategory;
                    }

                    public void setUndesiredCategory(String undesiredCategory) {
                        this.undesiredCategory = undesiredCategory;
                    }

                    public String getUndesiredSkus() {
                        return undesiredSkus;
                    }

                    public void setUndesiredSkus(String undesiredSkus) {
                        this.undesiredSkus = undesiredSkus;
                    }

                    public int getStageType() {
                        return stageType;
                    }

                    public void setStageType(int stageType) {
                        this.stageType = stageType;
                    }

                    public List<?> getRemoveCategorys() {
                        return removeCategorys;
                    }

                    public void setRemoveCategorys(List<?> removeCategorys) {
                        this.removeCategorys = removeCategorys;
                    }

                    public List<?> getRemoveSkus() {
                        return removeSkus;
                    }

                    public void setRemoveSkus(List<?> removeSkus) {
                        this.removeSkus = removeSkus;
                    }

                    public List<GiftListBeanX> getGiftList() {
                        return giftList;
                    }

                    public void setGiftList(List<GiftListBeanX> giftList) {
                        this.giftList = giftList;
                    }

                    /**
                     * No fields: an object here is read and its keys discarded, while a non-object
                     * value fails the parse.
                     */
                    public static class DebarScopeValueBeanX {
                    }

                    /**
                     * Shares its simple name with PromotionVOBean.GiftListBeanX but is a different
                     * type with a different field set, so references must name the enclosing class
                     * to pick the right one.
                     */
                    public static class GiftListBeanX {

                        private String goodsType;
                        private Object appendId;
                        /**
                         * A primitive boolean, false when missing.
                         */
                        private boolean invalid;
                        private Object changePrice;
                        private Object accessoryVOList;
                        private String store;
                        private int shopId;
                        private String price;
                        private Object paperInfo;
                        /**
                         * Object-typed: a JSON 42 arrives as the Double 42.0.
                         */
                        private Object cartId;
                        /**
                         * Raw text; no CartUtil formatting is applied in this class.
                         */
                        private String quantity;
                        private Object overlying;
                        private Object choicePromotionVO;
                        private Object quoteSelfDefineParamMap;
                        private String attributeOptionNameStr;
                        private String weight;
                        private Object designDesc;
                        private Object useChangePrice;
                        private String couponPrice;
                        private Object collect;
                        private int id;
                        private Object quotePrice;
                        private Object changeMum;
                        private Object choice;
                        private int freightId;
                        /**
                         * Object-typed, unlike the int spuId of PromotionVOBean.GiftListBeanX:
                         * null stays null here, and 12 becomes 12.0.
                         */
                        private Object spuId;
                        private Object templetId;
                        private boolean haveStock;
                        private String name;
                        private Object shoppingMaxmum;
                        private Object totalPrice;
                        private String shoppingMinimum;
                        private String promotionPrice;
                        private Object choicePromId;
                        private String imgUrl;
                        private Object unit;
                        private Object cartPromotionVOList;
                        private Object giftList;
                        private Object cartType;
                        /**
                         * Untyped: arrives as a Map keyed by the JSON keys, or null.
                         */
                        private Object partAndAttrRelateOptListMap;

                        public String getGoodsType() {
                            return goodsType;
                        }

                        public void setGoodsType(String goodsType) {
                            this.goodsType = goodsType;
                        }

                        public Object getAppendId() {
                            return appendId;
                        }

                        public void setAppendId(Object appendId) {
                            this.appendId = appendId;
                        }

                        public boolean isInvalid() {
                            return invalid;
                        }

                        public void setInvalid(boolean invalid) {
                            this.invalid = invalid;
                        }

                        public Object getChangePrice() {
                            return changePrice;
                        }

                        public void setChangePrice(Object changePrice) {
                            this.changePrice = changePrice;
                        }

                        public Object getAccessoryVOList() {
                            return accessoryVOList;
                        }

                        public void setAccessoryVOList(Object accessoryVOList) {
                            this.accessoryVOList = accessoryVOList;
                        }

                        public String getStore() {
                            return store;
                        }

                        public void setStore(String store) {
                            this.store = store;
                        }

                        public int getShopId() {
                            return shopId;
                        }

                        public void setShopId(int shopId) {
                            this.shopId = shopId;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public Object getPaperInfo() {
                            return paperInfo;
                        }

                        public void setPaperInfo(Object paperInfo) {
                            this.paperInfo = paperInfo;
                        }

                        public Object getCartId() {
                            return cartId;
                        }

                        public void setCartId(Object cartId) {
                            this.cartId = cartId;
                        }

                        /**
                         * Returns the stored text unchanged.
                         */
                        public String getQuantity() {
                            return quantity;
                        }

                        public void setQuantity(String quantity) {
                            this.quantity = quantity;
                        }

                        public Object getOverlying() {
                            return overlying;
                        }

                        public void setOverlying(Object overlying) {
                            this.overlying = overlying;
                        }

                        public Object getChoicePromotionVO() {
                            return choicePromotionVO;
                        }

                        public void setChoicePromotionVO(Object choicePromotionVO) {
                            this.choicePromotionVO = choicePromotionVO;
                        }

                        public Object getQuoteSelfDefineParamMap() {
                            return quoteSelfDefineParamMap;
                        }

                        public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                            this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                        }

                        public String getAttributeOptionNameStr() {
                            return attributeOptionNameStr;
                        }

                        public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                            this.attributeOptionNameStr = attributeOptionNameStr;
                        }

                        public String getWeight() {
                            return weight;
                        }

                        public void setWeight(String weight) {
                            this.weight = weight;
                        }

                        public Object getDesignDesc() {
                            return designDesc;
                        }

                        public void setDesignDesc(Object designDesc) {
                            this.designDesc = designDesc;
                        }

                        public Object getUseChangePrice() {
                            return useChangePrice;
                        }

                        public void setUseChangePrice(Object useChangePrice) {
                            this.useChangePrice = useChangePrice;
                        }

                        public String getCouponPrice() {
                            return couponPrice;
                        }

                        public void setCouponPrice(String couponPrice) {
                            this.couponPrice = couponPrice;
                        }

                        public Object getCollect() {
                            return collect;
                        }

                        public void setCollect(Object collect) {
                            this.collect = collect;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public Object getQuotePrice() {
                            return quotePrice;
                        }

                        public void setQuotePrice(Object quotePrice) {
                            this.quotePrice = quotePrice;
                        }

                        public Object getChangeMum() {
                            return changeMum;
                        }

                        public void setChangeMum(Object changeMum) {
                            this.changeMum = changeMum;
                        }

                        public Object getChoice() {
                            return choice;
                        }

                        public void setChoice(Object choice) {
                            this.choice = choice;
                        }

                        public int getFreightId() {
                            return freightId;
                        }

                        public void setFreightId(int freightId) {
                            this.freightId = freightId;
                        }

                        public Object getSpuId() {
                            return spuId;
                        }

                        public void setSpuId(Object spuId) {
                            this.spuId = spuId;
                        }

                        public Object getTempletId() {
                            return templetId;
                        }

                        public void setTempletId(Object templetId) {
                            this.templetId = templetId;
                        }

                        public boolean isHaveStock() {
                            return haveStock;
                        }

                        public void setHaveStock(boolean haveStock) {
                            this.haveStock = haveStock;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public Object getShoppingMaxmum() {
                            return shoppingMaxmum;
                        }

                        public void setShoppingMaxmum(Object shoppingMaxmum) {
                            this.shoppingMaxmum = shoppingMaxmum;
                        }

                        public Object getTotalPrice() {
                            return totalPrice;
                        }

                        public void setTotalPrice(Object totalPrice) {
                            this.totalPrice = totalPrice;
                        }

                        public String getShoppingMinimum() {
                            return shoppingMinimum;
                        }

                        public void setShoppingMinimum(String shoppingMinimum) {
                            this.shoppingMinimum = shoppingMinimum;
                        }

                        public String getPromotionPrice() {
                            return promotionPrice;
                        }

                        public void setPromotionPrice(String promotionPrice) {
                            this.promotionPrice = promotionPrice;
                        }

                        public Object getChoicePromId() {
                            return choicePromId;
                        }

                        public void setChoicePromId(Object choicePromId) {
                            this.choicePromId = choicePromId;
                        }

                        public String getImgUrl() {
                            return imgUrl;
                        }

                        public void setImgUrl(String imgUrl) {
                            this.imgUrl = imgUrl;
                        }

                        public Object getUnit() {
                            return unit;
                        }

                        public void setUnit(Object unit) {
                            this.unit = unit;
                        }

                        public Object getCartPromotionVOList() {
                            return cartPromotionVOList;
                        }

                        public void setCartPromotionVOList(Object cartPromotionVOList) {
                            this.cartPromotionVOList = cartPromotionVOList;
                        }

                        public Object getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(Object giftList) {
                            this.giftList = giftList;
                        }

                        public Object getCartType() {
                            return cartType;
                        }

                        public void setCartType(Object cartType) {
                            this.cartType = cartType;
                        }

                        public Object getPartAndAttrRelateOptListMap() {
                            return partAndAttrRelateOptListMap;
                        }

                        public void setPartAndAttrRelateOptListMap(Object partAndAttrRelateOptListMap) {
                            this.partAndAttrRelateOptListMap = partAndAttrRelateOptListMap;
                        }
                    }
                }

                /**
                 * The chosen promotion for CartItemVOListBean. It has the same fields as
                 * ChoicePromotionVOBeanX, with its own empty DebarScopeValueBean and GiftListBean
                 * types.
                 */
                public static class ChoicePromotionVOBean {
                    /**
                     * An int, 0 when missing; nothing here keeps it in step with the item's
                     * choicePromId.
                     */
                    private int promotionId;
                    private String policyType;
                    private String title;
                    private String conditionType;
                    private String conditionParam;
                    private Object type;
                    private String resultType;
                    private String resultParam;
                    /**
                     * An int, 0 when absent.
                     */
                    private int userTimes;
                    private String debarScope;
                    /**
                     * An empty bean: only whether the JSON sent an object (non-null) survives.
                     */
                    private DebarScopeValueBean debarScopeValue;
                    private String undesiredCategory;
                    private String undesiredSkus;
                    private int stageType;
                    /**
                     * Wildcard lists: elements arrive as Gson's generic values.
                     */
                    private List<?> removeCategorys;
                    private List<?> removeSkus;
                    /**
                     * Typed as GiftListBean; null when absent.
                     */
                    private List<GiftListBean> giftList;

                    public int getPromotionId() {
                        return promotionId;
                    }

                    public void setPromotionId(int promotionId) {
                        this.promotionId = promotionId;
                    }

                    public String getPolicyType() {
                        return policyType;
                    }

                    public void setPolicyType(String policyType) {
                        this.policyType = policyType;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getConditionType() {
                        return conditionType;
                    }

                    public void setConditionType(String conditionType) {
                        this.conditionType = conditionType;
                    }

                    public String getConditionParam() {
                        return conditionParam;
                    }

                    public void setConditionParam(String conditionParam) {
                        this.conditionParam = conditionParam;
                    }

                    public Object getType() {
                        return type;
                    }

                    public void setType(Object type) {
                        this.type = type;
                    }

                    public String getResultType() {
                        return resultType;
                    }

                    public void setResultType(String resultType) {
                        this.resultType = resultType;
                    }

                    public String getResultParam() {
                        return resultParam;
                    }

                    public void setResultParam(String resultParam) {
                        this.resultParam = resultParam;
                    }

                    public int getUserTimes() {
                        return userTimes;
                    }

                    public void setUserTimes(int userTimes) {
                        this.userTimes = userTimes;
                    }

                    public String getDebarScope() {
                        return debarScope;
                    }

                    public void setDebarScope(String debarScope) {
                        this.debarScope = debarScope;
                    }

                    public DebarScopeValueBean getDebarScopeValue() {
                        return debarScopeValue;
                    }

                    public void setDebarScopeValue(DebarScopeValueBean debarScopeValue) {
                        this.debarScopeValue = debarScopeValue;
                    }

                    public String getUndesiredCategory() {
                        return undesiredCategory;
                    }

                    public void setUndesiredCategory(String undesiredCategory) {
                        this.undesiredCategory = undesiredCategory;
                    }

                    public String getUndesiredSkus() {
                        return undesiredSkus;
                    }

                    public void setUndesiredSkus(String undesiredSkus) {
                        this.undesiredSkus = undesiredSkus;
                    }

                    public int getStageType() {
                        return stageType;
                    }

                    public void setStageType(int stageType) {
                        this.stageType = stageType;
                    }

                    public List<?> getRemoveCategorys() {
                        return removeCategorys;
                    }

                    public void setRemoveCategorys(List<?> removeCategorys) {
                        this.removeCategorys = removeCategorys;
                    }

                    public List<?> getRemoveSkus() {
                        return removeSkus;
                    }

                    public void setRemoveSkus(List<?> removeSkus) {
                        this.removeSkus = removeSkus;
                    }

                    public List<GiftListBean> getGiftList() {
                        return giftList;
                    }

                    public void setGiftList(List<GiftListBean> giftList) {
                        this.giftList = giftList;
                    }

                    /**
                     * No fields, so Gson keeps none of the object's keys, and a string or array
                     * here makes the parse fail.
                     */
                    public static class DebarScopeValueBean {
                    }

                    /**
                     * Gift entry of ChoicePromotionVOBean, with the same field set as
                     * GiftListBeanXXXXX.
                     */
                    public static class GiftListBean {

                        private String goodsType;
                        private Object appendId;
                        /**
                         * A primitive boolean, so an absent key reads as false.
                         */
                        private boolean invalid;
                        private Object changePrice;
                        private Object accessoryVOList;
                        private String store;
                        private int shopId;
                        private String price;
                        private Object paperInfo;
                        /**
                         * Object-typed: a numeric 42 arrives as the Double 42.0.
                         */
                        private Object cartId;
                        /**
                         * Raw text; the getter returns it without CartUtil formatting.
                         */
                        private String quantity;
                        private Object overlying;
                        private Object choicePromotionVO;
                        private Object quoteSelfDefineParamMap;
                        private String attributeOptionNameStr;
                        private String weight;
                        private Object designDesc;
                        private Object useChangePrice;
                        private String couponPrice;
                        private Object collect;
                        private int id;
                        private Object quotePrice;
                        private Object changeMum;
                        private Object choice;
                        private int freightId;
                        /**
                         * Object-typed: a JSON 12 arrives as 12.0, and null stays null.
                         */
                        private Object spuId;
                        private Object templetId;
                        private boolean haveStock;
                        private String name;
                        private Object shoppingMaxmum;
                        /**
                         * Object-typed: a number arrives as a Double and quoted text as a String.
                         */
                        private Object totalPrice;
                        private String shoppingMinimum;
                        private String promotionPrice;
                        private Object choicePromId;
                        private String imgUrl;
                        private Object unit;
                        private Object cartPromotionVOList;
                        /**
                         * Nested gifts stay generic: a JSON array arrives as an ArrayList of Maps.
                         */
                        private Object giftList;
                        private Object cartType;
                        /**
                         * A JSON object here becomes a Map keeping all its keys, unlike the
                         * single-key typed binding in CartItemVOListBeanX.
                         */
                        private Object partAndAttrRelateOptListMap;

                        public String getGoodsType() {
                            return goodsType;
                        }

                        public void setGoodsType(String goodsType) {
                            this.goodsType = goodsType;
                        }

                        public Object getAppendId() {
                            return appendId;
                        }

                        public void setAppendId(Object appendId) {
                            this.appendId = appendId;
                        }

                        public boolean isInvalid() {
                            return invalid;
                        }

                        public void setInvalid(boolean invalid) {
                            this.invalid = invalid;
                        }

                        public Object getChangePrice() {
                            return changePrice;
                        }

                        public void setChangePrice(Object changePrice) {
                            this.changePrice = changePrice;
                        }

                        public Object getAccessoryVOList() {
                            return accessoryVOList;
                        }

                        public void setAccessoryVOList(Object accessoryVOList) {
                            this.accessoryVOList = accessoryVOList;
                        }

                        public String getStore() {
                            return store;
                        }

                        public void setStore(String store) {
                            this.store = store;
                        }

                        public int getShopId() {
                            return shopId;
                        }

                        public void setShopId(int shopId) {
                            this.shopId = shopId;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public Object getPaperInfo() {
                            return paperInfo;
                        }

                        public void setPaperInfo(Object paperInfo) {
                            this.paperInfo = paperInfo;
                        }

                        public Object getCartId() {
                            return cartId;
                        }

                        public void setCartId(Object cartId) {
                            this.cartId = cartId;
                        }

                        /**
                         * Returns the stored quantity text as is.
                         */
                        public String getQuantity() {
                            return quantity;
                        }

                        public void setQuantity(String quantity) {
                            this.quantity = quantity;
                        }

                        public Object getOverlying() {
                            return overlying;
                        }

                        public void setOverlying(Object overlying) {
                            this.overlying = overlying;
                        }

                        public Object getChoicePromotionVO() {
                            return choicePromotionVO;
                        }

                        public void setChoicePromotionVO(Object choicePromotionVO) {
                            this.choicePromotionVO = choicePromotionVO;
                        }

                        public Object getQuoteSelfDefineParamMap() {
                            return quoteSelfDefineParamMap;
                        }

                        public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                            this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                        }

                        public String getAttributeOptionNameStr() {
                            return attributeOptionNameStr;
                        }

                        public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                            this.attributeOptionNameStr = attributeOptionNameStr;
                        }

                        public String getWeight() {
                            return weight;
                        }

                        public void setWeight(String weight) {
                            this.weight = weight;
                        }

                        public Object getDesignDesc() {
                            return designDesc;
                        }

                        public void setDesignDesc(Object designDesc) {
                            this.designDesc = designDesc;
                        }

                        public Object getUseChangePrice() {
                            return useChangePrice;
                        }

                        public void setUseChangePrice(Object useChangePrice) {
                            this.useChangePrice = useChangePrice;
                        }

                        public String getCouponPrice() {
                            return couponPrice;
                        }

                        public void setCouponPrice(String couponPrice) {
                            this.couponPrice = couponPrice;
                        }

                        public Object getCollect() {
                            return collect;
                        }

                        public void setCollect(Object collect) {
                            this.collect = collect;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public Object getQuotePrice() {
                            return quotePrice;
                        }

                        public void setQuotePrice(Object quotePrice) {
                            this.quotePrice = quotePrice;
                        }

                        public Object getChangeMum() {
                            return changeMum;
                        }

                        public void setChangeMum(Object changeMum) {
                            this.changeMum = changeMum;
                        }

                        public Object getChoice() {
                            return choice;
                        }

                        public void setChoice(Object choice) {
                            this.choice = choice;
                        }

                        public int getFreightId() {
                            return freightId;
                        }

                        public void setFreightId(int freightId) {
                            this.freightId = freightId;
                        }

                        /**
                         * Returns a Double for numeric JSON, or null when the key was absent.
                         */
                        public Object getSpuId() {
                            return spuId;
                        }

                        public void setSpuId(Object spuId) {
                            this.spuId = spuId;
                        }

                        public Object getTempletId() {
                            return templetId;
                        }

                        public void setTempletId(Object templetId) {
                            this.templetId = templetId;
                        }

                        public boolean isHaveStock() {
                            return haveStock;
                        }

                        public void setHaveStock(boolean haveStock) {
                            this.haveStock = haveStock;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public Object getShoppingMaxmum() {
                            return shoppingMaxmum;
                        }

                        public void setShoppingMaxmum(Object shoppingMaxmum) {
                            this.shoppingMaxmum = shoppingMaxmum;
                        }

                        public Object getTotalPrice() {
                            return totalPrice;
                        }

                        public void setTotalPrice(Object totalPrice) {
                            this.totalPrice = totalPrice;
                        }

                        public String getShoppingMinimum() {
                            return shoppingMinimum;
                        }

                        public void setShoppingMinimum(String shoppingMinimum) {
                            this.shoppingMinimum = shoppingMinimum;
                        }

                        public String getPromotionPrice() {
                            return promotionPrice;
                        }

                        public void setPromotionPrice(String promotionPrice) {
                            this.promotionPrice = promotionPrice;
                        }

                        public Object getChoicePromId() {
                            return choicePromId;
                        }

                        public void setChoicePromId(Object choicePromId) {
                            this.choicePromId = choicePromId;
                        }

                        public String getImgUrl() {
                            return imgUrl;
                        }

                        public void setImgUrl(String imgUrl) {
                            this.imgUrl = imgUrl;
                        }

                        public Object getUnit() {
                            return unit;
                        }

                        public void setUnit(Object unit) {
                            this.unit = unit;
                        }

                        public Object getCartPromotionVOList() {
                            return cartPromotionVOList;
                        }

                        public void setCartPromotionVOList(Object cartPromotionVOList) {
                            this.cartPromotionVOList = cartPromotionVOList;
                        }

                        public Object getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(Object giftList) {
                            this.giftList = giftList;
                        }

                        public Object getCartType() {
                            return cartType;
                        }

                        public void setCartType(Object cartType) {
                            this.cartType = cartType;
                        }

                        /**
                         * Returns a generic Map or null; callers must cast before reading any key.
                         */
                        public Object getPartAndAttrRelateOptListMap() {
                            return partAndAttrRelateOptListMap;
                        }

                        public void setPartAndAttrRelateOptListMap(Object partAndAttrRelateOptListMap) {
                            this.partAndAttrRelateOptListMap = partAndAttrRelateOptListMap;
                        }
                    }
                }
            }
        }
    }
}
