/*
 * Binds the layout views of HDManualCtrlActivity to its fields and wires their click listeners,
 * using ButterKnife's ViewBinder contract. bind runs one fixed sequence: it looks up each view by
 * resource id inside source, casts it to the field's declared type, stores it on target, and for
 * clickable views installs a debounced listener that forwards the clicked View to a handler method
 * on target. Some views get only a field, some get a field and a handler, and the last five get
 * only a handler. unbind reverses the field half by nulling every field bind set. The two methods
 * must stay in step whenever a binding is added or removed.
 */
package com.calnerix.rxdrone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder serve HDManualCtrlActivity or any subclass of it, since
 * every field and handler is reached through T. All access is direct field assignment and direct
 * method calls, so each bound field and handler must be visible from this package.
 */
public class HDManualCtrlActivity$$ViewBinder<T extends com.calnerix.rxdrone.HDManualCtrlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must be called after the activity's layout is inflated, because every lookup is required and
   * fails at once if the id is not found in source. Lookups run strictly in the order written. If
   * one throws, the fields and listeners before it are already set and all later ones are not,
   * leaving target half-bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to view right after it is
    // reassigned, so moving a setOnClickListener call below a later reassignment would attach it
    // to the wrong widget.
    View view;
    // findRequiredView searches source, which may be the activity or a view depending on the
    // finder, and throws if the id is missing. The quoted text names the field, and where present
    // also the method, in that exception's message; it has no other effect.
    view = finder.findRequiredView(source, R.id.total_time, "field 'total_time'");
    // castView converts the plain View to the type of target.total_time, inferred from the
    // assignment, and throws with the same descriptive text if the view in the layout has a
    // different class.
    target.total_time = finder.castView(view, R.id.total_time, "field 'total_time'");
    view = finder.findRequiredView(source, R.id.current_time, "field 'current_time'");
    target.current_time = finder.castView(view, R.id.current_time, "field 'current_time'");
    view = finder.findRequiredView(source, R.id.scale_num, "field 'scale_num'");
    target.scale_num = finder.castView(view, R.id.scale_num, "field 'scale_num'");
    // The description names both a field and a method because this view is stored and also made
    // clickable. The two uses share the single lookup, so the listener below is attached to the
    // same instance stored in con_panorama.
    view = finder.findRequiredView(source, R.id.con_panorama, "field 'con_panorama' and method 'onClick'");
    target.con_panorama = finder.castView(view, R.id.con_panorama, "field 'con_panorama'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click is handled, further clicks on any debounced view are dropped until the main
    // thread processes the re-enable it posts. This stops a double tap from running two handlers
    // in one frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the bind signature so these anonymous listeners can capture
        // it. Many views in this binder call the same onClick, and the View passed in is the only
        // thing that tells it which one was tapped.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_tips, "field 'con_tips'");
    target.con_tips = finder.castView(view, R.id.con_tips, "field 'con_tips'");
    view = finder.findRequiredView(source, R.id.con_tips1, "field 'con_tips1'");
    target.con_tips1 = finder.castView(view, R.id.con_tips1, "field 'con_tips1'");
    view = finder.findRequiredView(source, R.id.tip_image1, "field 'tip_image1'");
    target.tip_image1 = finder.castView(view, R.id.tip_image1, "field 'tip_image1'");
    view = finder.findRequiredView(source, R.id.tip_text1, "field 'tip_text1'");
    target.tip_text1 = finder.castView(view, R.id.tip_text1, "field 'tip_text1'");
    view = finder.findRequiredView(source, R.id.tip_text3, "field 'tip_text3'");
    target.tip_text3 = finder.castView(view, R.id.tip_text3, "field 'tip_text3'");
    view = finder.findRequiredView(source, R.id.tip_image2, "field 'tip_image2'");
    target.tip_image2 = finder.castView(view, R.id.tip_image2, "field 'tip_image2'");
    view = finder.findRequiredView(source, R.id.tip_text2, "field 'tip_text2'");
    target.tip_text2 = finder.castView(view, R.id.tip_text2, "field 'tip_text2'");
    view = finder.findRequiredView(source, R.id.waitting, "field 'waitting'");
    target.waitting = finder.castView(view, R.id.waitting, "field 'waitting'");
    // choose_hd joins the shared onClick route like con_panorama. Its handler can only tell it
    // apart from the others by the view it receives.
    view = finder.findRequiredView(source, R.id.choose_hd, "field 'choose_hd' and method 'onClick'");
    target.choose_hd = finder.castView(view, R.id.choose_hd, "field 'choose_hd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three music controls, the add icon, the name text and the delete icon, each get their
    // own field and all forward to the shared onClick.
    view = finder.findRequiredView(source, R.id.iv_add_music, "field 'ivAddMusic' and method 'onClick'");
    target.ivAddMusic = finder.castView(view, R.id.iv_add_music, "field 'ivAddMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_music_name, "field 'tvMusicName' and method 'onClick'");
    target.tvMusicName = finder.castView(view, R.id.tv_music_name, "field 'tvMusicName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_music_del, "field 'ivMusicDel' and method 'onClick'");
    target.ivMusicDel = finder.castView(view, R.id.iv_music_del, "field 'ivMusicDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptz_picture, "field 'ptz_picture'");
    target.ptz_picture = finder.castView(view, R.id.ptz_picture, "field 'ptz_picture'");
    view = finder.findRequiredView(source, R.id.ptz_layout, "field 'ptz_layout'");
    target.ptz_layout = finder.castView(view, R.id.ptz_layout, "field 'ptz_layout'");
    view = finder.findRequiredView(source, R.id.tranRudder, "field 'tranRudder'");
    target.tranRudder = finder.castView(view, R.id.tranRudder, "field 'tranRudder'");
    view = finder.findRequiredView(source, R.id.hd_ac, "field 'hd_ac'");
    target.hd_ac = finder.castView(view, R.id.hd_ac, "field 'hd_ac'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
    target.video_layout = finder.castView(view, R.id.video_layout, "field 'video_layout'");
    // mode_layout is the first view here routed to a dedicated handler, setMode, instead of the
    // shared onClick. Renaming setMode on the activity requires changing this call.
    view = finder.findRequiredView(source, R.id.mode_layout, "field 'mode_layout' and method 'setMode'");
    target.mode_layout = finder.castView(view, R.id.mode_layout, "field 'mode_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMode(p0);
      }
    });
    // modeText and onText are display-only. They get no listener, so taps on them reach only
    // whatever the activity attaches itself.
    view = finder.findRequiredView(source, R.id.text_mode, "field 'modeText'");
    target.modeText = finder.castView(view, R.id.text_mode, "field 'modeText'");
    view = finder.findRequiredView(source, R.id.text_on, "field 'onText'");
    target.onText = finder.castView(view, R.id.text_on, "field 'onText'");
    // con_drawline forwards to drawline, while the view bound just after it, pathview, is stored
    // with no listener. The two are kept as separate fields.
    view = finder.findRequiredView(source, R.id.con_drawline, "field 'con_drawline' and method 'drawline'");
    target.con_drawline = finder.castView(view, R.id.con_drawline, "field 'con_drawline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawline(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_pathview, "field 'pathview'");
    target.pathview = finder.castView(view, R.id.con_pathview, "field 'pathview'");
    // The field name palm_follow comes from the id con_palm_follow, and its clicks go to
    // setPalmFollow. Field names and ids in this binder do not always match, so search by id when
    // tracing a widget.
    view = finder.findRequiredView(source, R.id.con_palm_follow, "field 'palm_follow' and method 'setPalmFollow'");
    target.palm_follow = finder.castView(view, R.id.con_palm_follow, "field 'palm_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPalmFollow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_fly, "field 'flyText'");
    target.flyText = finder.castView(view, R.id.text_fly, "field 'flyText'");
    view = finder.findRequiredView(source, R.id.text_file, "field 'fileText'");
    target.fileText = finder.castView(view, R.id.text_file, "field 'fileText'");
    // The twelve arrow images below are stored only as fields with no listeners. The left six come
    // from ids without a suffix and the right six from ids ending in r, and the right-side names
    // do not mirror the left ones; for example rightUp is read from left_up_imgr.
    view = finder.findRequiredView(source, R.id.left_up_img, "field 'leftUp'");
    target.leftUp = finder.castView(view, R.id.left_up_img, "field 'leftUp'");
    view = finder.findRequiredView(source, R.id.left_down_img, "field 'leftDown'");
    target.leftDown = finder.castView(view, R.id.left_down_img, "field 'leftDown'");
    view = finder.findRequiredView(source, R.id.roll_left_img, "field 'leftRLeft'");
    target.leftRLeft = finder.castView(view, R.id.roll_left_img, "field 'leftRLeft'");
    view = finder.findRequiredView(source, R.id.roll_right_img, "field 'leftRRight'");
    target.leftRRight = finder.castView(view, R.id.roll_right_img, "field 'leftRRight'");
    view = finder.findRequiredView(source, R.id.pitch_up_img, "field 'leftRUp'");
    target.leftRUp = finder.castView(view, R.id.pitch_up_img, "field 'leftRUp'");
    view = finder.findRequiredView(source, R.id.pitch_down_img, "field 'leftRDown'");
    target.leftRDown = finder.castView(view, R.id.pitch_down_img, "field 'leftRDown'");
    view = finder.findRequiredView(source, R.id.left_up_imgr, "field 'rightUp'");
    target.rightUp = finder.castView(view, R.id.left_up_imgr, "field 'rightUp'");
    view = finder.findRequiredView(source, R.id.left_down_imgr, "field 'rightDown'");
    target.rightDown = finder.castView(view, R.id.left_down_imgr, "field 'rightDown'");
    view = finder.findRequiredView(source, R.id.roll_left_imgr, "field 'rightLLeft'");
    target.rightLLeft = finder.castView(view, R.id.roll_left_imgr, "field 'rightLLeft'");
    view = finder.findRequiredView(source, R.id.roll_right_imgr, "field 'rightLRight'");
    target.rightLRight = finder.castView(view, R.id.roll_right_imgr, "field 'rightLRight'");
    view = finder.findRequiredView(source, R.id.pitch_up_imgr, "field 'rightLUp'");
    target.rightLUp = finder.castView(view, R.id.pitch_up_imgr, "field 'rightLUp'");
    view = finder.findRequiredView(source, R.id.pitch_down_imgr, "field 'rightLDown'");
    target.rightLDown = finder.castView(view, R.id.pitch_down_imgr, "field 'rightLDown'");
    // rocker_hide and topRudder are plain stored views. Together with tranRudder above, they have
    // no click wiring here.
    view = finder.findRequiredView(source, R.id.rocker_hide, "field 'rocker_hide'");
    target.rocker_hide = finder.castView(view, R.id.rocker_hide, "field 'rocker_hide'");
    view = finder.findRequiredView(source, R.id.topRudder, "field 'topRudder'");
    target.topRudder = finder.castView(view, R.id.topRudder, "field 'topRudder'");
    // Four layouts are bound as fields: classic left and right, plus a second pair whose ids start
    // with righthand. Both pairs are always looked up, so all four must exist in the layout even
    // if only one pair is shown at a time.
    view = finder.findRequiredView(source, R.id.classic_left_layout, "field 'classicLeft'");
    target.classicLeft = finder.castView(view, R.id.classic_left_layout, "field 'classicLeft'");
    view = finder.findRequiredView(source, R.id.classic_right_layout, "field 'classicRight'");
    target.classicRight = finder.castView(view, R.id.classic_right_layout, "field 'classicRight'");
    view = finder.findRequiredView(source, R.id.righthand_classic_left_layout, "field 'rightClassicLeft'");
    target.rightClassicLeft = finder.castView(view, R.id.righthand_classic_left_layout, "field 'rightClassicLeft'");
    view = finder.findRequiredView(source, R.id.righthand_classic_right_layout, "field 'rightClassicRight'");
    target.rightClassicRight = finder.castView(view, R.id.righthand_classic_right_layout, "field 'rightClassicRight'");
    // tvRecTime, record_flag and rl_rec_time are display-only views with no listener.
    view = finder.findRequiredView(source, R.id.tvRecTime, "field 'tvRecTime'");
    target.tvRecTime = finder.castView(view, R.id.tvRecTime, "field 'tvRecTime'");
    view = finder.findRequiredView(source, R.id.record_flag, "field 'record_flag'");
    target.record_flag = finder.castView(view, R.id.record_flag, "field 'record_flag'");
    view = finder.findRequiredView(source, R.id.rl_rec_time, "field 'rl_rec_time'");
    target.rl_rec_time = finder.castView(view, R.id.rl_rec_time, "field 'rl_rec_time'");
    view = finder.findRequiredView(source, R.id.rl_manualview, "field 'rl_manual'");
    target.rl_manual = finder.castView(view, R.id.rl_manualview, "field 'rl_manual'");
    // zhongliBtn is read from con_zhongli and sends its clicks to manualBtnClick, a handler
    // distinct from the shared onClick.
    view = finder.findRequiredView(source, R.id.con_zhongli, "field 'zhongliBtn' and method 'manualBtnClick'");
    target.zhongliBtn = finder.castView(view, R.id.con_zhongli, "field 'zhongliBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manualBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.manualView, "field 'manualView'");
    target.manualView = finder.castView(view, R.id.manualView, "field 'manualView'");
    view = finder.findRequiredView(source, R.id.motionView, "field 'motionView'");
    target.motionView = finder.castView(view, R.id.motionView, "field 'motionView'");
    // con_takeoff forwards to takeoff and con_land, further down, to land. Each has its own
    // handler rather than sharing onClick, so they never compete for the same dispatch.
    view = finder.findRequiredView(source, R.id.con_takeoff, "field 'con_takeoff' and method 'takeoff'");
    target.con_takeoff = finder.castView(view, R.id.con_takeoff, "field 'con_takeoff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeoff(p0);
      }
    });
    // The field open_palmVideo comes from id con_palm, and its handler is openPalmVideo.
    view = finder.findRequiredView(source, R.id.con_palm, "field 'open_palmVideo' and method 'openPalmVideo'");
    target.open_palmVideo = finder.castView(view, R.id.con_palm, "field 'open_palmVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPalmVideo(p0);
      }
    });
    // con_face's clicks go to chooseMode, which is not the same handler as setMode used by
    // mode_layout.
    view = finder.findRequiredView(source, R.id.con_face, "field 'con_face' and method 'chooseMode'");
    target.con_face = finder.castView(view, R.id.con_face, "field 'con_face'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_file, "field 'con_file' and method 'onClick'");
    target.con_file = finder.castView(view, R.id.con_file, "field 'con_file'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_music, "field 'con_music' and method 'onClick'");
    target.con_music = finder.castView(view, R.id.con_music, "field 'con_music'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_land, "field 'con_land' and method 'land'");
    target.con_land = finder.castView(view, R.id.con_land, "field 'con_land'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.land(p0);
      }
    });
    // The con_stop field is read from id con_rl_stop and has no listener. The stop handler is
    // bound separately near the end to a different id, con_stop. The field and the handler
    // therefore refer to two different views despite sharing a name.
    view = finder.findRequiredView(source, R.id.con_rl_stop, "field 'con_stop'");
    target.con_stop = finder.castView(view, R.id.con_rl_stop, "field 'con_stop'");
    view = finder.findRequiredView(source, R.id.con_rockercon, "field 'con_rockercon' and method 'rockercon'");
    target.con_rockercon = finder.castView(view, R.id.con_rockercon, "field 'con_rockercon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rockercon(p0);
      }
    });
    // change_fix calls changeFix while con_fix below calls openFix, so the two fix-related views
    // have separate entry points on target.
    view = finder.findRequiredView(source, R.id.change_fix, "field 'change_fix' and method 'changeFix'");
    target.change_fix = finder.castView(view, R.id.change_fix, "field 'change_fix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFix(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_fix, "field 'con_fix' and method 'openFix'");
    target.con_fix = finder.castView(view, R.id.con_fix, "field 'con_fix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFix(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_body, "field 'con_body' and method 'onClick'");
    target.con_body = finder.castView(view, R.id.con_body, "field 'con_body'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field and the handler are both named calibration. Java allows a field and a method to
    // share a name, so target.calibration and target.calibration(p0) refer to different members.
    view = finder.findRequiredView(source, R.id.con_calibration, "field 'calibration' and method 'calibration'");
    target.calibration = finder.castView(view, R.id.con_calibration, "field 'calibration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calibration(p0);
      }
    });
    // takephoto and takevideo map to ids con_takephoto and con_video and call takePhoto and
    // takeVideo. The field names differ in case from the method names.
    view = finder.findRequiredView(source, R.id.con_takephoto, "field 'takephoto' and method 'takePhoto'");
    target.takephoto = finder.castView(view, R.id.con_takephoto, "field 'takephoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_video, "field 'takevideo' and method 'takeVideo'");
    target.takevideo = finder.castView(view, R.id.con_video, "field 'takevideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeVideo(p0);
      }
    });
    // ll_trim and the four trim views are stored with no listeners. trim1 to trim4 come from
    // trim_1 to trim_4.
    view = finder.findRequiredView(source, R.id.con_ll_trim, "field 'll_trim'");
    target.ll_trim = finder.castView(view, R.id.con_ll_trim, "field 'll_trim'");
    view = finder.findRequiredView(source, R.id.trim_1, "field 'trim1'");
    target.trim1 = finder.castView(view, R.id.trim_1, "field 'trim1'");
    view = finder.findRequiredView(source, R.id.trim_2, "field 'trim2'");
    target.trim2 = finder.castView(view, R.id.trim_2, "field 'trim2'");
    view = finder.findRequiredView(source, R.id.trim_3, "field 'trim3'");
    target.trim3 = finder.castView(view, R.id.trim_3, "field 'trim3'");
    view = finder.findRequiredView(source, R.id.trim_4, "field 'trim4'");
    target.trim4 = finder.castView(view, R.id.trim_4, "field 'trim4'");
    view = finder.findRequiredView(source, R.id.con_speed, "field 'btn_speed' and method 'speed'");
    target.btn_speed = finder.castView(view, R.id.con_speed, "field 'btn_speed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speed(p0);
      }
    });
    // vr is, like calibration, both a field name and a handler name. rollView comes from id
    // con_roll and calls roll.
    view = finder.findRequiredView(source, R.id.con_vr, "field 'vr' and method 'vr'");
    target.vr = finder.castView(view, R.id.con_vr, "field 'vr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vr(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_roll, "field 'rollView' and method 'roll'");
    target.rollView = finder.castView(view, R.id.con_roll, "field 'rollView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roll(p0);
      }
    });
    // con_return's clicks go to a method spelled retrun. The call must match the method name on
    // the activity exactly as spelled.
    view = finder.findRequiredView(source, R.id.con_return, "field 'con_return' and method 'retrun'");
    target.con_return = finder.castView(view, R.id.con_return, "field 'con_return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retrun(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hd_con_rev, "field 'hd_con_rev' and method 'hdRev'");
    target.hd_con_rev = finder.castView(view, R.id.hd_con_rev, "field 'hd_con_rev'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hdRev(p0);
      }
    });
    // The field onhead comes from id con_nohead, and its handler is onHead, with different
    // capitalization from the field.
    view = finder.findRequiredView(source, R.id.con_nohead, "field 'onhead' and method 'onHead'");
    target.onhead = finder.castView(view, R.id.con_nohead, "field 'onhead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHead(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_layout_hide, "field 'left_layout_hide'");
    // No castView here, because left_layout_hide, and right_layout_hide below, are typed as plain
    // View. The looked-up object is stored as is.
    target.left_layout_hide = view;
    view = finder.findRequiredView(source, R.id.right_layout_hide, "field 'right_layout_hide'");
    target.right_layout_hide = view;
    // mLoadingView comes from ctrl_progressbar and tv_time from hd_con_time. Both are
    // display-only, as is gesture_thum.
    view = finder.findRequiredView(source, R.id.ctrl_progressbar, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.ctrl_progressbar, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.hd_con_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.hd_con_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.gesture_thum, "field 'gesture_thum'");
    target.gesture_thum = finder.castView(view, R.id.gesture_thum, "field 'gesture_thum'");
    // The two camera views call separate handlers, switchCamera and switchCamera2, read from
    // hd_con_vga and hd_con_vga2.
    view = finder.findRequiredView(source, R.id.hd_con_vga, "field 'switchCamera' and method 'switchCamera'");
    target.switchCamera = finder.castView(view, R.id.hd_con_vga, "field 'switchCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hd_con_vga2, "field 'switchCamera2' and method 'switchCamera2'");
    target.switchCamera2 = finder.castView(view, R.id.hd_con_vga2, "field 'switchCamera2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_rotate, "field 'con_rotate' and method 'onClick'");
    target.con_rotate = finder.castView(view, R.id.con_rotate, "field 'con_rotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // con_backc calls back and con_menu calls setMenu. After these, the remaining field-and-method
    // bindings all return to the shared onClick.
    view = finder.findRequiredView(source, R.id.con_backc, "field 'con_backc' and method 'back'");
    target.con_backc = finder.castView(view, R.id.con_backc, "field 'con_backc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_menu, "field 'con_menu' and method 'setMenu'");
    target.con_menu = finder.castView(view, R.id.con_menu, "field 'con_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMenu(p0);
      }
    });
    // return_control comes from id con_return_control and is distinct from con_return above, which
    // calls retrun rather than onClick.
    view = finder.findRequiredView(source, R.id.con_return_control, "field 'return_control' and method 'onClick'");
    target.return_control = finder.castView(view, R.id.con_return_control, "field 'return_control'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_music_select, "field 'con_music_select' and method 'onClick'");
    target.con_music_select = finder.castView(view, R.id.con_music_select, "field 'con_music_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_hide, "field 'con_hide' and method 'onClick'");
    target.con_hide = finder.castView(view, R.id.con_hide, "field 'con_hide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_file1, "field 'con_file1' and method 'onClick'");
    target.con_file1 = finder.castView(view, R.id.con_file1, "field 'con_file1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_filter, "field 'con_filter' and method 'onClick'");
    target.con_filter = finder.castView(view, R.id.con_filter, "field 'con_filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The battery, height and four text_N views are stored only for display updates and get no
    // listener.
    view = finder.findRequiredView(source, R.id.linear_bat, "field 'linear_bat'");
    target.linear_bat = finder.castView(view, R.id.linear_bat, "field 'linear_bat'");
    view = finder.findRequiredView(source, R.id.img_baterry, "field 'img_baterry'");
    target.img_baterry = finder.castView(view, R.id.img_baterry, "field 'img_baterry'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.text_0, "field 'text_0'");
    target.text_0 = finder.castView(view, R.id.text_0, "field 'text_0'");
    view = finder.findRequiredView(source, R.id.text_1, "field 'text_1'");
    target.text_1 = finder.castView(view, R.id.text_1, "field 'text_1'");
    view = finder.findRequiredView(source, R.id.text_2, "field 'text_2'");
    target.text_2 = finder.castView(view, R.id.text_2, "field 'text_2'");
    view = finder.findRequiredView(source, R.id.text_3, "field 'text_3'");
    target.text_3 = finder.castView(view, R.id.text_3, "field 'text_3'");
    // From here on, each view gets a handler but no field. findRequiredView still throws if the id
    // is missing, but nothing on target keeps a reference, so unbind has nothing to clear for
    // these.
    view = finder.findRequiredView(source, R.id.con_stop, "method 'stop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop(p0);
      }
    });
    // test and test2 both forward to the shared onClick, so that method must also recognize these
    // two ids.
    view = finder.findRequiredView(source, R.id.test, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.test2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // know and know1 are handler-only views. They route to onClick like the rest.
    view = finder.findRequiredView(source, R.id.know, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.know1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ptz is bound only for clicks, while the fields ptz_picture and ptz_layout come from other
    // ids. The handler receives the ptz view itself, not either stored field.
    view = finder.findRequiredView(source, R.id.ptz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field bind assigned, so target no longer holds view references after teardown. It
   * does not remove the click listeners, and those listeners still capture target. Calling it
   * without a prior bind is harmless, because it only writes nulls.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind set them. When a field binding is added to bind,
    // add its matching null here, or the view stays referenced after unbind.
    target.total_time = null;
    target.current_time = null;
    target.scale_num = null;
    target.con_panorama = null;
    target.con_tips = null;
    target.con_tips1 = null;
    target.tip_image1 = null;
    target.tip_text1 = null;
    target.tip_text3 = null;
    target.tip_image2 = null;
    target.tip_text2 = null;
    target.waitting = null;
    target.choose_hd = null;
    target.ivAddMusic = null;
    target.tvMusicName = null;
    target.ivMusicDel = null;
    target.ptz_picture = null;
    target.ptz_layout = null;
    target.tranRudder = null;
    target.hd_ac = null;
    target.video_layout = null;
    target.mode_layout = null;
    target.modeText = null;
    target.onText = null;
    target.con_drawline = null;
    target.pathview = null;
    target.palm_follow = null;
    target.flyText = null;
    target.fileText = null;
    target.leftUp = null;
    target.leftDown = null;
    target.leftRLeft = null;
    target.leftRRight = null;
    target.leftRUp = null;
    target.leftRDown = null;
    target.rightUp = null;
    target.rightDown = null;
    target.rightLLeft = null;
    target.rightLRight = null;
    target.rightLUp = null;
    target.rightLDown = null;
    target.rocker_hide = null;
    target.topRudder = null;
    target.classicLeft = null;
    target.classicRight = null;
    target.rightClassicLeft = null;
    target.rightClassicRight = null;
    target.tvRecTime = null;
    target.record_flag = null;
    target.rl_rec_time = null;
    target.rl_manual = null;
    target.zhongliBtn = null;
    target.manualView = null;
    target.motionView = null;
    target.con_takeoff = null;
    target.open_palmVideo = null;
    target.con_face = null;
    target.con_file = null;
    target.con_music = null;
    target.con_land = null;
    // This clears the field read from con_rl_stop. The separate con_stop view with the stop
    // handler had no field and is not touched.
    target.con_stop = null;
    target.con_rockercon = null;
    target.change_fix = null;
    target.con_fix = null;
    target.con_body = null;
    target.calibration = null;
    target.takephoto = null;
    target.takevideo = null;
    target.ll_trim = null;
    target.trim1 = null;
    target.trim2 = null;
    target.trim3 = null;
    target.trim4 = null;
    target.btn_speed = null;
    target.vr = null;
    target.rollView = null;
    target.con_return = null;
    target.hd_con_rev = null;
    target.onhead = null;
    // The two plain View fields are cleared the same way as the cast ones. Their type makes no
    // difference here.
    target.left_layout_hide = null;
    target.right_layout_hide = null;
    target.mLoadingView = null;
    target.tv_time = null;
    target.gesture_thum = null;
    target.switchCamera = null;
    target.switchCamera2 = null;
    target.con_rotate = null;
    target.con_backc = null;
    target.con_menu = null;
    target.return_control = null;
    target.con_music_select = null;
    target.con_hide = null;
    target.con_file1 = null;
    target.con_filter = null;
    target.linear_bat = null;
    target.img_baterry = null;
    target.tv_height = null;
    target.text_0 = null;
    target.text_1 = null;
    target.text_2 = null;
    // This is the last field. The five handler-only views from the end of bind have no fields, so
    // nothing follows for them.
    target.text_3 = null;
  }
}
