package vrts.nbu.admin;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.sumgmt2.StorageIconUtility;

/**
 * A combo box of storage units and storage unit groups, each shown by its label and the icon of
 * its kind. The subclass fills it from the data provider it is made with.
 */
public abstract class StorageUnitComboBox extends LightComboBox {

    protected StorageUnitDataProvider dataProvider_;

    public StorageUnitComboBox(StorageUnitDataProvider dataProvider) {
        super();
        dataProvider_ = dataProvider;
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean selected, boolean focus) {
                super.getListCellRendererComponent(list, value, index, selected, focus);
                if (value instanceof IStorageUnitData) {
                    IStorageUnitData su = (IStorageUnitData) value;
                    setText(su.getLabel());
                    setIcon(StorageIconUtility.getStorageUnitSmallImageIcon(su.getSUDataTypeID(),
                                                                            su.isSnapshotEnabled()));
                }
                return this;
            }
        });
    }
}
