/*
 * Provides a form for adding or editing a car record (prefix, licence, engine number, frame
 * number, cities, car size, remark) that is validated and then saved either to the server or to a
 * locally stored list. onCreate decides between add and edit mode from the "type" extra, prefills
 * the form when editing, and loads the car-size choices from a cache or the network. The listener
 * classes call back into sendMessage, which validates the fields, fills userCar and hands it to
 * save(). save() posts the record for a logged-in user or falls through to saveCarLocally. Both
 * save paths end the activity, either opening SeeWeizhangActivity or returning RESULT_OK. One
 * PopupWindow is shared by the prefix grid and the help image.
 */
package com.daltabex.instructions.s1563;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltabex.common.ConsRemove;
import com.daltabex.common.OverAllVariable;
import com.daltabex.common.util.DataUtils;
import com.daltabex.common.util.HttpUtils;
import com.daltabex.common.util.JsonUtils;
import com.daltabex.common.util.StringUtils;
import com.daltabex.common.util.ValidUtils;
import com.daltabex.instructions.base.BaseActivity;
import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.Result;
import com.daltabex.instructions.model.UserCar;
import com.daltabex.instructions.model.WzCarSize;
import com.loopj.android.http.AsyncHttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class AddweizhangActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Record filled by sendMessage and then posted by save() or written to the local list by
     * saveCarLocally.
     */
    UserCar userCar;
    private TextView finishButton;
    private RelativeLayout selectCarLayout;
    private TextView carNameText;
    TextView prefixText;
    TextView cityText;
    private RelativeLayout cityLayout;
    private RelativeLayout carSizeLayout;
    private LinearLayout prefixLayout;
    EditText licenceEdit;
    private EditText engineEdit;
    private EditText cframeEdit;
    private EditText remarkEdit;
    private ImageView engineHelpIcon;
    private ImageView cframeHelpIcon;
    PopupWindow popupWindow;
    private View cityPopView;
    /**
     * Maps each car-size display name to its value, so the label shown in carSizeText can be
     * turned back into the stored type.
     */
    Map<String, String> carSizeMap;
    List<WzCarSize> carSizeList;
    /**
     * Required frame-number length: 0 hides the field and skips its check, 100 means the full
     * number of any length, and any other value is a minimum length.
     */
    int cframeLength = 0;
    int engineLength = 0;
    /**
     * Comma-joined cities built in sendMessage and sent as "r" by save().
     */
    private String cityCodes = "";
    private RelativeLayout engineLayout;
    private RelativeLayout cframeLayout;
    TextView carSizeText;
    ListView carSizeListView;
    /**
     * Stored type of the edited car, used by loadCarSizes to show its matching size name.
     */
    String selectedSizeValue;
    View carSizePopView;
    /**
     * Car picked through request code 2; when null, save() and sendMessage fall back to editCar's
     * model data.
     */
    public CarType selectedCar;
    String lastInput;
    int pendingMode;
    int tempFlagH = 0;
    int tempFlagI = 0;
    int tempFlagJ = 0;
    /**
     * Non-null means edit mode and holds the list position of the edited car; saveCarLocally
     * parses it as an integer.
     */
    Serializable editIndex;
    UserCar editCar;
    // 是否允许修改数据
    boolean canSave = true;
    
    boolean isEditing = false;
	
    private Dialog loadingDialog;
	public static boolean dataChanged = false;
	
	
    /**
     * Separately inflated copy of the layout, used only as the anchor passed to showAtLocation in
     * showHelp.
     */
    View rootView;
    @SuppressLint("InflateParams") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ins_pager_addweizhang);
        OverAllVariable.allactivity.add(this);
        userCar = new UserCar();
        carSizeMap = new HashMap<String, String>();
        editIndex = getIntent().getSerializableExtra("type");
        ((TextView) findViewById(R.id.page_title_text)).setText(editIndex != null ? R.string.ins_car_editcar : R.string.ins_car_addcar);
        finishButton = (TextView) findViewById(R.id.page_title_button);
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText(R.string.finish);
        rootView=this.getLayoutInflater().inflate(R.layout.ins_pager_addweizhang, null);
        initViews();
        bindListeners();
        // Cleared on entry so that only a save made on this screen leaves a car in usercarwz.
        OverAllVariable.usercarwz=null;
        if (editIndex != null) {
            //修改违章车
            editCar = (UserCar) getIntent().getSerializableExtra("wzc");
            String city = "";
            if (editCar != null) {
                if (!StringUtils.isEmpty(editCar.getCity())) {
                    // Stored cities are comma-separated but shown with six spaces between them,
                    // e.g. "X,Y" becomes "X      Y"; sendMessage reverses this.
                    city = StringUtils.join(editCar.getCity().trim().split(","), "      ");
                }
                // In edit mode the required lengths become the lengths of the stored values, so a
                // saved 6-character frame number must again have at least 6 characters.
                cframeLength = !StringUtils.isEmpty(editCar.getCframe()) ? editCar.getCframe().length() : 0;
                engineLength = !StringUtils.isEmpty(editCar.getEngine()) ? editCar.getEngine().length() : 0;
                cityText.setText(StringUtils.isEmpty(city) ? "" : city);
                selectedSizeValue = !StringUtils.isEmpty(editCar.getType()) ? editCar.getType() : "";
                prefixText.setText(!StringUtils.isEmpty(editCar.getPrefix()) ? editCar.getPrefix() : "");
                licenceEdit.setText(!StringUtils.isEmpty(editCar.getLicence()) ? editCar.getLicence() : "");
                cframeLayout.setVisibility(!StringUtils.isEmpty(editCar.getCframe()) ? View.VISIBLE : View.GONE);
                cframeEdit.setText(!StringUtils.isEmpty(editCar.getCframe()) ? editCar.getCframe() : "");
                engineLayout.setVisibility(StringUtils.isEmpty(editCar.getEngine()) ? View.GONE : View.VISIBLE);
                engineEdit.setText(!StringUtils.isEmpty(editCar.getEngine()) ? editCar.getEngine() : "");
                remarkEdit.setText(!StringUtils.isEmpty(editCar.getRemark()) ? editCar.getRemark() : "");
                carNameText.setText(!StringUtils.isEmpty(editCar.getName()) ? editCar.getName() : "");
            }
        }
        // Runs after the prefill because loadCarSizes needs selectedSizeValue to pick the size
        // label for the edited car.
        loadCarSizes();
    }
    

    @SuppressLint("InflateParams")
	private void initViews() {
		selectCarLayout = (RelativeLayout) findViewById(R.id.wz_select_car);
		carNameText = (TextView) findViewById(R.id.car_name);
		prefixLayout = (LinearLayout) findViewById(R.id.xila);
		prefixText = (TextView) findViewById(R.id.senh);
		licenceEdit = (EditText) findViewById(R.id.carnum);
		licenceEdit.setFocusable(true);
		engineEdit = (EditText) findViewById(R.id.dongnum);
		cframeEdit = (EditText) findViewById(R.id.carjia);
		remarkEdit = (EditText) findViewById(R.id.beizhu);
		cityText = (TextView) findViewById(R.id.selectcity);
		cityLayout = (RelativeLayout) findViewById(R.id.selectcity_rl);
		carSizeLayout = (RelativeLayout) findViewById(R.id.carsize);
		engineLayout = (RelativeLayout) findViewById(R.id.dongnuma_r);
		engineLayout.setVisibility(View.GONE);
		cframeLayout = (RelativeLayout) findViewById(R.id.carjia_r);
		cframeLayout.setVisibility(View.GONE);
		carSizeText = (TextView) findViewById(R.id.carsizetv);
		engineHelpIcon = (ImageView) findViewById(R.id.cardong);
		cframeHelpIcon = (ImageView) findViewById(R.id.carjiaim);
		// Both popup contents are inflated once and swapped into the shared popupWindow when
		// needed.
		cityPopView = getLayoutInflater().inflate(R.layout.ins_pop_weizhang, null);
		carSizePopView = getLayoutInflater().inflate(R.layout.ins_pop_carsize,null);
		carSizeListView = (ListView) carSizePopView
				.findViewById(R.id.listcar);
		popupWindow = new PopupWindow(this);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// Setting a background together with outside-touchable lets a tap outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	}

	private void setClickListener(View view) {
		view.setOnClickListener(new CityPopClickListener(this));
	}

	private void addLengthWatcher(final EditText view, final int mode) {
		view.addTextChangedListener(new LengthTextWatcher(this, view, mode));
	}

	private void setHelpClickListener(ImageView view) {
		view.setOnClickListener(new HelpClickListener(this));
	}
	
    /**
     * Returns true without checks when length is 0. Otherwise the value must be non-empty, must
     * match filter, and must be at least length characters unless length is 100. Each failure
     * shows the error tip.
     */
    private boolean validateField(int length, String value, String filter, int error) {
        if (length != 0) {
            if (StringUtils.isEmpty(value)) {
                showTips(error);
                return false;
            }
            if (!ValidUtils.test(value, filter)) {
                showTips(error);
                return false;
            }
            // Example: length 6 rejects "AB12" but accepts "AB1234"; length 100 accepts "AB12".
            if (length != 100 && value.length() < length) {
                showTips(error);
                return false;
            }
        }
        return true;
    }

    @SuppressLint("InflateParams")
	private void bindListeners() {
        carSizeLayout.setOnClickListener(new CarSizeClickListener(this));
 
		selectCarLayout.setOnClickListener(new SelectCarClickListener(this));

		cityLayout.setOnClickListener(new SelectCityClickListener(this));
     
        prefixLayout.setOnClickListener(new PrefixClickListener(this));
       
        finishButton.setOnClickListener(new FinishClickListener(this));
       
        licenceEdit.addTextChangedListener(new LicenceTextWatcher(this));
        
        carSizeListView.setOnItemClickListener(new CarSizeItemClickListener(this));
        
		setHelpClickListener(cframeHelpIcon);
		setHelpClickListener(engineHelpIcon);
		setClickListener(cityPopView.findViewById(R.id.finish));
		setClickListener(cityPopView.findViewById(R.id.pop));
		// Mode 0 marks the frame field and mode 1 the engine field for the shared watcher class.
		addLengthWatcher(cframeEdit, 0);
		addLengthWatcher(engineEdit, 1);
    }
    
    /**
     * Publishes userCar through usercarwz and, only when nobody is logged in, rewrites the stored
     * list. After that it leaves the screen.
     */
    final void saveCarLocally() {
        OverAllVariable.usercarwz = userCar;
        List<UserCar> carList = new ArrayList<UserCar>();
        List<UserCar> cars = DataUtils.getArray(DataUtils.WZCARLIST_KEY, DataUtils.WZCARLIST_SIZE_NAME);
        // 未登录则保存到本地
        if (DataUtils.getUser() == null) {
            if (editIndex == null) {
                // A new car goes to the front, so with stored [A, B] the list becomes [new, A, B].
                carList.add(userCar);
                if (cars != null) {
                    carList.addAll(cars);
                }
            } else {
                if (cars != null) {
                    for (int i = 0; i < cars.size(); i++) {
                        // editIndex must parse as an integer. Only the entry at that position is
                        // replaced. If the index is outside the stored list, nothing is replaced.
                        if (i == Integer.parseInt(editIndex.toString())) {
                            cars.remove(i);
                            cars.add(i, userCar);
                        }
                    }
                    carList.addAll(cars);
                }
            }
            // In edit mode with nothing stored, carList stays empty, and the empty list is what
            // gets written.
            DataUtils.putArray(DataUtils.WZCARLIST_KEY, carList, DataUtils.WZCARLIST_SIZE_NAME);
        }
        // Adding opens SeeWeizhangActivity with the selected car; editing returns RESULT_OK to the
        // caller.
        if (editIndex == null) {
            Intent it = new Intent(AddweizhangActivity.this, SeeWeizhangActivity.class);
            it.putExtra("car", selectedCar);
            startActivity(it);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
    
	private void refreshCarName() {
		carNameText.setText(selectedCar.getName());
	}

	// 加载车身尺寸
	void loadCarSizes() {
		// Uses the cached size list only while it is both present and at most 7 whole days old;
		// otherwise it requests it again.
		String carSizeCache = DataUtils.getDiver(DataUtils.CARSIZE_ALL);
		String lastTime = DataUtils.getDiver(DataUtils.WZCARSIZE_FIRST_TIME);
		if (!StringUtils.isEmpty(carSizeCache)
				&& !StringUtils.isEmpty(lastTime)) {
			long t1 = System.currentTimeMillis();
			long t2 = Long.parseLong(lastTime);
			long total = t1 - t2;
			// The long division already drops the fraction, so 8.9 elapsed days gives 8 (refetch)
			// and 7.9 days gives 7 (cache kept).
			long days = (long) (total / (1000 * 60 * 60 * 24) + 0.5);
			if (days > 7) {
				fetchCarSizes();
			} else {
				Result result = JsonUtils.getResult(
						carSizeCache,
						new CarSizeListToken().getType());
				// Only state 1 fills the map and adapter; any other state leaves both unset and
				// starts no request.
				if (result.getState() == 1) {
					carSizeList = (List<WzCarSize>) result.getValue();
					for (int i = 0; i < carSizeList.size(); i++) {
						if (editIndex != null) {
							if (!StringUtils.isEmpty(selectedSizeValue)) {
								if (carSizeList.get(i).getValue().equals(selectedSizeValue)) {
									carSizeText.setText(carSizeList.get(i).getName());
								}
							}
						}
						// Keyed by name, so two entries with the same name keep only the later
						// value.
						carSizeMap.put(carSizeList.get(i).getName(),
								carSizeList.get(i).getValue());
					}
					carSizeListView.setAdapter(new CarSizeAdapter(this));
					return;
				}
			}
		} else {
			fetchCarSizes();
		}
	}

	
	private void fetchCarSizes() {
		// Without a connection nothing is requested, and the size list stays empty.
		if (HttpUtils.isConnectInternet(this)) {
			Map<String, String> data = new HashMap<String, String>();
			data.put("c", "licence_type");
			AsyncHttpClient httpClient = new AsyncHttpClient();
			httpClient.post(ConsRemove.get("wzcarsize"),
					HttpUtils.generate(data), new CarSizeResponseHandler(this));
		}
	}
	
	/**
	 * Compares pai with prefix plus licence of every car in wzclist, which must not be null. On
	 * the first match it hides the keyboard, shows the duplicate tip and returns false.
	 */
	protected boolean checkSamePaiForEdit(String pai) {
		// This local shadows the canSave field, which is left unchanged here.
		boolean canSave = true;
		List<UserCar> wzc = OverAllVariable.wzclist;
		for (int i = 0; i < wzc.size(); i++) {
			String wzpai = wzc.get(i).getPrefix() + wzc.get(i).getLicence();
			if (wzpai.equals(pai)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(licenceEdit.getWindowToken(), 0); // 隐藏键盘
				showTips(R.string.ins_error_wz_add);
				canSave = false;
				break;
			}
		}
		return canSave;
	}

    protected void clossInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(licenceEdit.getWindowToken(), 0); // 隐藏键盘
        imm.hideSoftInputFromWindow(engineEdit.getWindowToken(), 0); // 隐藏键盘
        imm.hideSoftInputFromWindow(cframeEdit.getWindowToken(), 0); // 隐藏键盘
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
                if (data != null) {
                    // The chosen car is read from DataUtils.getCurrCar(), not from the returned
                    // intent; the intent only has to be non-null.
                    selectedCar = DataUtils.getCurrCar();
                    refreshCarName();
                }
                break;
            case 3:
                if (data != null) {
                    // The "f" and "e" extras must both be present, since casting and unboxing a
                    // missing Integer throws. Length 0 hides the field, and length 100 asks for
                    // the full number in the hint.
                    cframeLength = (Integer) data.getSerializableExtra("f");
                    engineLength = (Integer) data.getSerializableExtra("e");
                    cframeLayout.setVisibility(cframeLength == 0 ? View.GONE : View.VISIBLE);
                    cframeEdit.setHint(cframeLength == 100 ? "请输入完整车架号" : "请输入后" + cframeLength + "位车架号");
                    engineLayout.setVisibility(engineLength == 0 ? View.GONE : View.VISIBLE);
                    engineEdit.setHint(engineLength == 100 ? "请输入完整发动机号" : "请输入后" + engineLength + "位发动机号");
                    String jc = (String) data.getSerializableExtra("jc");
                    // A returned prefix only fills an empty prefix, so one the user has already
                    // chosen is kept.
                    if (StringUtils.isEmpty(prefixText.getText().toString()) && !StringUtils.isEmpty(jc)) {
                        prefixText.setText(jc);
                    }
                    // The "city" extra must be present, because toString is called on it directly.
                    cityText.setText(data.getSerializableExtra("city").toString());
                }
                break;
        }
    }

	@Override
	public void onClick(View v) {
		// Only the prefix cells, which showCitysort tags with their index, pass this test; the
		// untagged container is ignored.
		if (v.getTag() != null) {
			popupWindow.dismiss();
			int selected = Integer.parseInt("" + v.getTag());
			prefixText.setText(OverAllVariable.cityForsort[selected]);
			// The duplicate check here only shows a warning; its result is ignored, so the chosen
			// prefix stays set.
			if (StringUtils.isEmpty("" + licenceEdit.getText())) {
				if (editCar != null) {
					String oldPai = editCar.getPrefix() + editCar.getLicence();
					String newPai = prefixText.getText() + licenceEdit.getText().toString();
					if (!newPai.equals(oldPai)) {
						checkSamePaiForEdit(newPai);
					}
				}
			} else {
				if (editIndex == null) {
					if (OverAllVariable.wzclist != null) {
						checkSamePaiForEdit(prefixText.getText() + licenceEdit.getText().toString());
					}
				}
			}
		}
	}

    /**
     * Offline, nothing is sent or stored, even for a user who is not logged in. Online, a
     * logged-in user's car is posted to the server; anyone else's goes to saveCarLocally.
     */
    protected void save() {
        if (!HttpUtils.isConnectInternet(this)) {
            canSave = true;
        } else {
            Map<String, String> data = new HashMap<String, String>();
            // Posted keys: u user, k edited record, n remark, o model, c series, r cities, p
            // prefix, t type, f frame, l licence, e engine. Optional ones are sent only when
            // non-empty.
            if (DataUtils.getUser() != null) {
                data.put("u", "" + DataUtils.getUser().getPk());
                if (editIndex != null) {
                    data.put("k", "" + editCar.getPk());
                }
                if (!StringUtils.isEmpty(userCar.getRemark())) {
                    data.put("n", userCar.getRemark());
                }
                if (selectedCar != null) {
                    data.put("o", "" + selectedCar.getPk());
                    data.put("c", "" + selectedCar.getSeries().getPk());
                } else {
                    if (editCar != null) {
                        if (!StringUtils.isEmpty("" + editCar.getCarPk())) {
                            data.put("c", "" + editCar.getCarPk());
                        }
                        if (!StringUtils.isEmpty("" + editCar.getType())) {
                            data.put("o", "" + editCar.getTypePk());
                        }
                    }
                }
                if (!StringUtils.isEmpty(cityCodes)) {
                    data.put("r", cityCodes);
                }
                data.put("p", userCar.getPrefix());
                if (!StringUtils.isEmpty(userCar.getType())) {
                    data.put("t", userCar.getType());
                }
                if (!StringUtils.isEmpty(userCar.getCframe())) {
                    data.put("f", userCar.getCframe());
                }
                data.put("l", userCar.getLicence());
                if (!StringUtils.isEmpty(userCar.getEngine())) {
                    data.put("e", userCar.getEngine());
                }
                // Cleared before the asynchronous post; SaveResponseHandler receives this activity
                // to handle the reply.
                canSave = false;
                AsyncHttpClient httpClient = new AsyncHttpClient();
                httpClient.post(ConsRemove.get("wzsave"), HttpUtils.generate(data), new SaveResponseHandler(this));
            } else {
                // 保存到本地
                saveCarLocally();
            }
        }
    }
    

	/**
	 * Validates in a fixed order and stops at the first failure with a tip: duplicate plate,
	 * cities, size, prefix and licence, licence format, then frame and engine. Only when all pass
	 * does it fill userCar and call save().
	 */
	protected void sendMessage() {
	    String rcity = cityText.getText().toString();
        // Turns "X      Y" from the city label back into "X,Y".
        cityCodes = StringUtils.join(rcity.split("      "), ",");
		// The size is looked up by the label shown, so a label not in carSizeMap gives null and
		// fails the size check.
		String type = carSizeMap.get(carSizeText.getText().toString());
		String prefix = prefixText.getText().toString().trim();
		String licence = licenceEdit.getText().toString().trim();
		String engineNum = engineEdit.getText().toString().trim();
		String frameNum = cframeEdit.getText().toString().trim();
		String remark = remarkEdit.getText().toString();
		// When adding, any existing plate equal to prefix plus licence blocks the save. When
		// editing, that check applies only if the plate changed.
		if (editIndex == null) {
			if (OverAllVariable.wzclist != null) {
				List<UserCar> wzc = OverAllVariable.wzclist;
				for (int i = 0; i < wzc.size(); i++) {
					String wzpai = wzc.get(i).getPrefix() + wzc.get(i).getLicence();
					String newpai = prefix + licence;
					if (wzpai.equals(newpai)) {
						showTips(R.string.ins_error_wz_add);
						return;
					}
				}
			}
		} else {
			if (OverAllVariable.wzclist != null && editCar != null) {
				String oldPai = editCar.getPrefix() + editCar.getLicence();
				String newPai = prefix + licence;
				if (!newPai.equals(oldPai)) {
					List<UserCar> wzc = OverAllVariable.wzclist;
					for (int i = 0; i < wzc.size(); i++) {
						String wzpai = wzc.get(i).getPrefix() + wzc.get(i).getLicence();
						if (wzpai.equals(newPai)) {
							showTips(R.string.ins_error_wz_add);
							return;
						}
					}
				}
			}
		}
		if (StringUtils.isEmpty(cityCodes)) {
			showTips(R.string.ins_error_wz_city);
			return;
		}
		if (StringUtils.isEmpty(type)) {
			showTips(R.string.ins_error_wz_haopai_);
			return;
		}
		if (StringUtils.isEmpty(prefix) || StringUtils.isEmpty(licence)) {
			showTips(R.string.ins_error_wz_pai);
			return;
		} else {
			// The licence must be exactly six characters: one uppercase letter and then five
			// uppercase letters or digits. "A12345" passes, but "a12345" and "A1234" fail.
			if (!ValidUtils.test(licence, "^[A-Z][A-Z\\d]{5}$")) {
				showTips(R.string.ins_error_wz_pai_);
				return;
			} else {
				
				if (editIndex == null) {
					if (OverAllVariable.wzclist != null) {
						if (!checkSamePaiForEdit(prefix + licence)) {
							return;
						}
					}
				} else {
					if (OverAllVariable.wzclist != null && editCar != null) {
						String oldPai = editCar.getPrefix() + editCar.getLicence();
						String newPai = prefix + licence;
						if (!newPai.equals(oldPai)) {
							if (!checkSamePaiForEdit(newPai)) {
								return;
							}
						}
					}
				}
				// Both fields are checked before they are combined, so both error tips can appear
				// in one attempt.
				boolean bframe = validateField(cframeLength, frameNum,
						"^[A-Z\\d]+$", R.string.ins_error_wz_jia_);
				boolean bengine = validateField(engineLength, engineNum,
						"^[A-Z\\d]+$", R.string.ins_error_wz_dong_);
				if (bframe && bengine) {
					userCar.setCity(rcity);
					userCar.setType(type);
					userCar.setPrefix(prefix);
					userCar.setLicence(licence);
					// A hidden field (length 0) is stored as empty even if text was typed into it.
					userCar.setCframe(cframeLength == 0 ? "" : frameNum);
					userCar.setEngine(engineLength == 0 ? "" : engineNum);
					userCar.setRemark(remark);
					if (editIndex != null) {
						userCar.setPk(editCar.getPk());
					}
					// Model data comes from a newly picked car first; otherwise, in edit mode, the
					// edited car's values are kept.
					if (selectedCar != null) {
						userCar.setName(selectedCar.getSeries().getName());
						userCar.setIcon(selectedCar.getSeries().getBrandIcon());
						userCar.setSeries(selectedCar.getSeries());
						userCar.setCarName(selectedCar.getName());
						userCar.setCarPk(selectedCar.getSeries().getPk());
						userCar.setTypePk(selectedCar.getPk());
					} else if (editIndex != null) {
						userCar.setName(editCar.getName());
						userCar.setIcon(editCar.getIcon());
						userCar.setSeries(editCar.getSeries());
						userCar.setCarPk(editCar.getCarPk());
						userCar.setTypePk(editCar.getTypePk());
						userCar.setCarName(editCar.getCarName());
					}
					save();
				}

			}
		}
	}
    

	@SuppressLint("InflateParams")
	protected void showCitysort() {
		int linecount;
		LinearLayout topLayout = (LinearLayout) cityPopView.findViewById(R.id.main);
		topLayout.setOnClickListener(this);
		popupWindow.setContentView(cityPopView);
		int index = 0;
		// The cell count of the first row sets the width of every row.
		int linearCount = ((LinearLayout) topLayout.getChildAt(0)).getChildCount();
		for (int i = 0; i < OverAllVariable.cityForsort.length; i++) {
			// With 8 cells per row, entry 10 goes to row 1, column 2.
			linecount = index / linearCount;
			LinearLayout layout = (LinearLayout) topLayout.getChildAt(linecount);
			TextView tv = (TextView) layout.getChildAt(i % linearCount);
			tv.setText(OverAllVariable.cityForsort[i]);
			tv.setTag(i);
			tv.setBackgroundResource(R.drawable.ins_bg_button_three);
			tv.setOnClickListener(this);
			index++;
		}
	}

    @SuppressLint("NewApi")
	protected void showHelp() {
        clossInput();
        LayoutInflater inflater = LayoutInflater.from(this);
        View imageViewOne = inflater.inflate(R.layout.ins_imageview_one, null);
        // 特殊处理更改窗口透明度
        imageViewOne.getBackground().setAlpha(100);
        ImageView imageOne = (ImageView) imageViewOne.findViewById(R.id.img);
        imageOne.setImageResource(R.drawable.ins_pic_addcar_help);

        WindowManager manage = getWindowManager();

        // 获得手机的宽度和高度
        int widthPix = manage.getDefaultDisplay().getWidth();
        int heightPix = manage.getDefaultDisplay().getHeight();
        LayoutParams para = imageOne.getLayoutParams();
        para.width = widthPix;
        para.height = heightPix;
        imageOne.setLayoutParams(para);

        // 设置popupwindow界面的大小
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // Replaces the prefix grid in the shared popup, so showCitysort must set its content view
        // again before the grid is reused.
        popupWindow.setContentView(imageViewOne);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        imageViewOne.setOnClickListener(new HelpDismissListener(this));
    }
    
	@Override
	public void showTips(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}


	@Override
	protected void showTips(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

}
