/*
 * Static catalogue of supported products, keyed by product id. Nested constant holders supply each
 * product's drawable, display name, id and connection method. init combines these into Product
 * records in a shared static map, which getProducts and getProductById read. The single instance
 * is built when the class loads, and its constructor calls init, so the map is filled before any
 * static method can use it.
 */
package com.soldaro.adaprox.controller2.MyUtils;

import com.soldaro.adaprox.controller2.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductManager {

    /**
     * Drawable resource ids for each product. The bridge and the switch robot share one image, and
     * both fingerbot entries share another.
     */
    public class ProductImage {
        public final static int TY_BULB_2020_5_1 = R.drawable.v2_bulb_real;
        public final static int TY_BRIDGE_2019_12_1 = R.drawable.adsr_real;
        public final static int TY_SOCKET_2020_5_1 = R.drawable.v2_socket_real;

        public final static int AD_SWITCH_ROBOT_2019_5 = R.drawable.adsr_real;
        public final static int TY_FINGERBOT_2019_12_1 = R.drawable.adfb_real;
        public final static int AD_FINGERBOT_2019_12_1 = R.drawable.adfb_real;
    }

    public class ProductName {
        public final static String SMART_BULB = "Smart Bulb";
        public final static String SMART_SOCKET = "Smart Socket";
        public final static String BRIDGE = "Bridge";
        public final static String SWITCH_ROBOT = "Switch Robot";
        public final static String FINGERBOT = "Fingerbot";
    }

    /**
     * Ids used as map keys in init. TY_FINGERBOT_2019_12_1 gets no map entry, so getProductById
     * returns null for it.
     */
    public class ProductID {
        public  final static String TY_BULB_2020_5_1 = "jaqpf2gLCUmF7vXw";
        public  final static String TY_SOCKET_2020_5_1 = "zmuquaytzuth4gkp";
        public  final static String TY_BRIDGE_2019_12_1 = "keyth3n5me5jqu95";
        public  final static String AD_SWITCH_ROBOT_2019_5 = "ad_switch_robot_2019_5";
        public  final static String TY_FINGERBOT_2019_12_1 = "y6kttvd6";
        public  final static String AD_FINGERBOT_2019_12_1 = "ad_fingerbot_2019_12_1";
    }

    /**
     * Connection method tags stored in each Product. init assigns TY_BLE to no product.
     */
    public class ConnectionMethod {
        public final static String TY_WIFI = "TY_WIFI";
        public final static String TY_BLE = "TY_BLE";
        public final static String AD_BLE = "AD_BLE";
    }

    public class Provider {
        public final static String ADAPROX = "adaprox";
        public final static String TUYA = "tuya";
    }

    /**
     * Mutable record of one product's image id, name, id and connection method. As an inner class
     * it needs an enclosing ProductManager, which init supplies. The constructor overwrites all
     * four default values.
     */
    public class Product {
        private int imageCode = 0;
        private String name = "";
        private String productId = "";
        private String connectionMethod = "";

        public Product(int imageCode, String name, String productId, String connectionMethod) {
            this.imageCode = imageCode;
            this.name = name;
            this.productId = productId;
            this.connectionMethod = connectionMethod;
        }

        public int getImageCode() {
            return imageCode;
        }

        public void setImageCode(int imageCode) {
            this.imageCode = imageCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getConnectionMethod() {
            return connectionMethod;
        }

        public void setConnectionMethod(String connectionMethod) {
            this.connectionMethod = connectionMethod;
        }
    }

    /**
     * Filled by init. Calling init again replaces it with a new map holding the same five entries.
     */
    private static HashMap<String, Product> productHashMap;
    /**
     * Built eagerly, and its constructor runs init during class loading.
     */
    private static final ProductManager ourInstance = new ProductManager();

    public static ProductManager getInstance() {
        return ourInstance;
    }

    private ProductManager() {
        init();
    }

    /**
     * initialize the map to contain all the product information
     */
    public void init() {
        productHashMap = new HashMap<>();

        productHashMap.put(ProductID.AD_SWITCH_ROBOT_2019_5, new Product(ProductImage.AD_SWITCH_ROBOT_2019_5, ProductName.SWITCH_ROBOT, ProductID.AD_SWITCH_ROBOT_2019_5, ConnectionMethod.AD_BLE));
        productHashMap.put(ProductID.AD_FINGERBOT_2019_12_1, new Product(ProductImage.AD_FINGERBOT_2019_12_1, ProductName.FINGERBOT, ProductID.AD_FINGERBOT_2019_12_1, ConnectionMethod.AD_BLE));

        productHashMap.put(ProductID.TY_BULB_2020_5_1, new Product(ProductImage.TY_BULB_2020_5_1, ProductName.SMART_BULB, ProductID.TY_BULB_2020_5_1, ConnectionMethod.TY_WIFI));
        productHashMap.put(ProductID.TY_BRIDGE_2019_12_1, new Product(ProductImage.TY_BRIDGE_2019_12_1, ProductName.BRIDGE, ProductID.TY_BRIDGE_2019_12_1, ConnectionMethod.TY_WIFI));
        productHashMap.put(ProductID.TY_SOCKET_2020_5_1, new Product(ProductImage.TY_SOCKET_2020_5_1, ProductName.SMART_SOCKET, ProductID.TY_SOCKET_2020_5_1, ConnectionMethod.TY_WIFI));
    }


    /**
     * Returns a new list, so callers can change the list without touching the map. The Product
     * objects themselves are shared, though, so calling their setters changes the catalogue. The
     * order follows HashMap iteration, not the order of the put calls.
     */
    public static ArrayList<Product> getProducts() {
        ArrayList<Product> productArrayList = new ArrayList<>();
        for (String key :
                productHashMap.keySet()) {
            productArrayList.add(productHashMap.get(key));
        }
        return productArrayList;
    }

    /**
     * Returns null for an id with no entry, including null, which HashMap accepts as a lookup key.
     */
    public static Product getProductById(String productId) {
        return productHashMap.get(productId);
    }
}
