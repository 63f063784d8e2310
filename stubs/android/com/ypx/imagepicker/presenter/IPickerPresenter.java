// Stand-in for ypx ImagePicker (com.ypx.imagepicker.presenter.IPickerPresenter): the app's look and
// feel for the picker. The stand-in picker is the system's, which takes no styling, so this is only
// a marker.
package com.ypx.imagepicker.presenter;

import java.io.Serializable;

public interface IPickerPresenter extends Serializable {
}
