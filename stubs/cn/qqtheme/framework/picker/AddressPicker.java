// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.AddressPicker): province, city and
// (unless hidden) county wheels over the given address data. Show it with t().
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * The wheels share provinceIndex, cityIndex and countyIndex: moving the province resets city and
 * county to 0 and refills their wheels, and moving the city does the same for the county.
 * makeWheels reads these indices, so setSelectedItem must come before t(); it looks up the city
 * inside the chosen province. An empty list shows one blank item. onSubmit does nothing without a
 * listener or provinces.
 */
public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        /**
         * county is null when the county wheel is hidden or the city has no counties.
         */
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private boolean hideCounty;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener onAddressPickListener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Preselects the areas with these names; a name that matches nothing leaves the first one.
     */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        cityIndex = indexOf(cities(), city);
        countyIndex = indexOf(counties(), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (name != null && name.equals(areas.get(i).getAreaName())) {
                return i;
            }
        }
        return 0;
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<City>() : provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityIndex).getCounties();
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        if (names.isEmpty()) {
            names.add("");
        }
        return names;
    }

    @Override
    protected void makeWheels(LinearLayout wheels) {
        provinceWheel = addWheel(wheels, names(provinces), provinceIndex, null);
        cityWheel = addWheel(wheels, names(cities()), cityIndex, null);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = newVal;
                cityIndex = 0;
                countyIndex = 0;
                setItems(cityWheel, names(cities()), 0);
                if (countyWheel != null) {
                    setItems(countyWheel, names(counties()), 0);
                }
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = newVal;
                countyIndex = 0;
                if (countyWheel != null) {
                    setItems(countyWheel, names(counties()), 0);
                }
            }
        });
        if (hideCounty) {
            return;
        }
        countyWheel = addWheel(wheels, names(counties()), countyIndex, null);
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                countyIndex = newVal;
            }
        });
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null || provinces.isEmpty()) {
            return;
        }
        List<City> cities = cities();
        List<County> counties = counties();
        onAddressPickListener.onAddressPicked(provinces.get(provinceIndex),
                cities.isEmpty() ? null : cities.get(cityIndex),
                hideCounty || counties.isEmpty() ? null : counties.get(countyIndex));
    }
}
