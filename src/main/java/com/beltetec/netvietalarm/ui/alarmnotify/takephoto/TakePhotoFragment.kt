/*
 * Shows a CameraX preview with capture, lens switching, flash cycling, tap-to-focus and seek-bar
 * zoom, and the alarm is dismissed only once a photo has been saved. onCreate reads the alarm id,
 * onViewCreated wires the controls and asks for storage permission, and a granted permission
 * starts the asynchronous provider lookup that binds the preview and capture use cases.
 * dataReceive loads the alarm into allAlarmElement, which snoozeAlarm and finishDisplayingAlarm
 * both read. The fields lensFacing, flashMode, camera and imageCapture carry the camera state from
 * one rebind to the next. Back press and the view model's liveData snooze the alarm, while a saved
 * photo dismisses it.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.takephoto

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.helper.ShortenSeekBarChangeListener
import com.beltetec.netvietalarm.helper.convertStringToMinutes
import com.beltetec.netvietalarm.helper.getNotificationManager
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.applyWindowInserts
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.helper.setupAlarmClock
import com.beltetec.netvietalarm.helper.toast
import com.beltetec.netvietalarm.service.AlarmRingtoneService
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.TakePhotoViewModel
import com.beltetec.netvietalarm.ui.base.BaseFragment
import com.tbruyelle.rxpermissions3.RxPermissions

import dagger.android.support.AndroidSupportInjection

import java.io.File

import java.util.Calendar

import javax.inject.Inject

/**
 * Screen that asks the user to take a photo before the alarm is dismissed.
 */
class TakePhotoFragment : BaseFragment() {

    /**
     * Navigation arguments, read once in onCreate for the alarm id.
     */
    private val safeArgs: TakePhotoFragmentArgs by navArgs()
    private lateinit var rxPermissions: RxPermissions

    /**
     * Starts at -1 and is replaced in onCreate, and dataReceive unwraps it with !!, so a null id
     * throws there.
     */
    private var alarmId: Int? = -1
    private lateinit var takeAPhotoViewModel: TakePhotoViewModel
    /**
     * Null until alarmLiveData delivers a non-null alarm, so snoozeAlarm returns early and
     * finishDisplayingAlarm skips its update while it is null.
     */
    private var allAlarmElement: AllAlarmElement? = null

    /**
     * Null until the provider future completes, so bindCamera called earlier binds nothing and
     * leaves camera null.
     */
    internal var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    /**
     * Toggled by switchCamera and read by createCameraSelector, both for binding and for the focus
     * point factory.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    private var imageCapture: ImageCapture? = null
    private var currentPhotoPath: String? = null
    /**
     * Kept across rebinds because createCameraCapture starts each new ImageCapture with this mode.
     */
    private var flashMode: Int = ImageCapture.FLASH_MODE_OFF

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    override fun provideLayoutSource() = R.layout.fragment_take_photo

    override fun fragmentBackPress() {
        // Leaving the screen without a photo snoozes the alarm rather than dismissing it.
        snoozeAlarm()
    }

    override fun loadFbConfig() {
    }

    override fun loadAdmobConfig() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory has to be injected before dataReceive builds the view model from it.
        AndroidSupportInjection.inject(this)
        alarmId = safeArgs.idAlarm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val safeArea: View = requireView().findViewById(R.id.viewSafeArea)
        safeArea.applyWindowInserts()
        requireView().findViewById<Button>(R.id.buttonCaptureImage).setOnClickListener { captureImage() }
        requireView().findViewById<ImageView>(R.id.buttonToggleCamera)
            .setOnClickListener { switchCamera() }
        requireView().findViewById<ImageView>(R.id.buttonToggleFlash)
            .setOnClickListener { changeFlashMode() }
        requireView().findViewById<PreviewView>(R.id.previewView).setOnTouchListener(onPreviewTouchListener)
        requireView().findViewById<SeekBar>(R.id.seekBarZoom)
            .setOnSeekBarChangeListener(onSeekBarChangeListener)
        rxPermissions = RxPermissions(this)
        // The camera is set up only if both permissions are granted, and a denial ends the
        // activity through onPermissionDenied.
        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe {
            if (it) {
                setupCameraProvider()
            } else {
                onPermissionDenied()
            }
        }
        // Enabled here and disabled in onDestroy, and it feeds rotation changes into whatever
        // imageCapture is currently bound.
        orientationEventListener.enable()
    }

    override fun dataReceive() {
        takeAPhotoViewModel = ViewModelProvider(this, viewModelFactory).get(TakePhotoViewModel::class.java)
        takeAPhotoViewModel.getDataAlarmById(alarmId!!)
        // The configured snooze time is passed to the view model, and each emission of liveData
        // below snoozes the alarm.
        takeAPhotoViewModel.finishTime(requireContext().getSharedConfig().snoozeTime.toLong())
        takeAPhotoViewModel.alarmLiveData.observe(this) {
            // A null result dismisses at once, and since allAlarmElement may still be null then,
            // only the ringtone, notification and navigation steps run.
            if (it != null) {
                allAlarmElement = it
            } else
                finishDisplayingAlarm()
        }

        takeAPhotoViewModel.liveData.observe(this) {
            snoozeAlarm()
        }
    }

    /**
     * Lazy, so requireContext is first called when onViewCreated enables it and the fragment is
     * attached.
     */
    private val orientationEventListener: OrientationEventListener by lazy {
        object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                updateImageCaptureRotation(orientation)
            }
        }
    }

    /**
     * imageCapture is replaced before binding so rotation and flash changes reach the new use
     * case, and the use cases are bound to this fragment's lifecycle. Without a provider, camera
     * stays null and the surface and settings steps are skipped.
     */
    internal fun bindCamera() {
        val previewUseCase = createPreview()
        val cameraSelector = createCameraSelector()
        val cameraCapture = createCameraCapture()
        imageCapture = cameraCapture
        camera = cameraProvider?.bindToLifecycle(this, cameraSelector, previewUseCase, cameraCapture)
        camera?.let {
            // The surface provider is attached after binding because it is built from the bound
            // camera's info.
            previewUseCase.setSurfaceProvider(requireView().findViewById<PreviewView>(R.id.previewView).createSurfaceProvider(it.cameraInfo))
            setupCameraSetting(it)
        }
    }

    private fun setupCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so bindCamera can touch views safely on the UI
        // thread.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindCamera()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun setupCameraSetting(camera: Camera) {
        // Each bind starts at linear zoom 0, and the flash button is enabled only when the bound
        // lens has a flash unit.
        changeZoomLevel(0f)
        updateFlashAvailable(camera.cameraInfo.hasFlashUnit())
    }

    private fun updateFlashAvailable(isEnabled: Boolean) {
        val buttonToggleFlash = requireView().findViewById<ImageView>(R.id.buttonToggleFlash)
        buttonToggleFlash.isEnabled = isEnabled
        updateFlashModeButton()
    }

    private fun createImageFile(): File {
        // The file name is the current time in milliseconds, for example 1700000000000.jpg.
        val timeStamp: String = System.currentTimeMillis().toString()
        val file = File("/sdcard/BelteTec/moment")
        if (!file.exists()) {
            // mkdirs: BelteTec/ itself exists only once the moments screen has been opened.
            file.mkdirs()
            Logger.printDebug("createImageFile Success")
        }
        return File(file, "$timeStamp.jpg").apply {
            currentPhotoPath = absolutePath
        }
    }

    // Maps the device orientation in degrees to the capture target rotation.
    internal fun updateImageCaptureRotation(orientation: Int) {
        // Example: orientation 90 gives ROTATION_270, 180 gives ROTATION_180, and 320 or 10 give
        // ROTATION_0. Any value outside 45..314, such as -1 for an unknown orientation, also falls
        // into else and gives ROTATION_0.
        imageCapture?.targetRotation = when (orientation) {
            in 45..134 -> Surface.ROTATION_270
            in 135..224 -> Surface.ROTATION_180
            in 225..314 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
    }

    private fun unbindCamera() {
        // This removes both use cases, but the imageCapture field keeps the old object until
        // bindCamera replaces it.
        cameraProvider?.unbindAll()
    }

    private fun createPreview(): Preview {
        return Preview.Builder().build()
    }

    private fun createCameraCapture(): ImageCapture {
        return ImageCapture.Builder()
            .setFlashMode(flashMode)
            .setTargetResolution(Size(1200, 1200))
            .build()
    }

    private fun createCameraSelector(): CameraSelector {
        return CameraSelector.Builder().requireLensFacing(lensFacing).build()
    }

    private fun switchCamera() {
        // Back switches to front, and any other value switches to back.
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            CameraSelector.LENS_FACING_BACK
        }
        // All use cases are unbound before rebinding so the selector for the other lens can take
        // the camera.
        unbindCamera()
        bindCamera()
    }

    private fun changeFlashMode() {
        // The mode cycles OFF to ON to AUTO to OFF. It is stored in the field for later rebinds
        // and set on the live use case for the next shot.
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            val newFlashMode = when (flashMode) {
                ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_AUTO
                ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_ON
                else -> ImageCapture.FLASH_MODE_OFF
            }
            flashMode = newFlashMode
            imageCapture?.flashMode = newFlashMode
            updateFlashModeButton()
        }
    }

    private fun changeZoomLevel(linearZoom: Float) {
        // Linear zoom runs from 0 for minimum to 1 for maximum.
        camera?.cameraControl?.setLinearZoom(linearZoom)
    }

    private val onPreviewTouchListener = object : View.OnTouchListener {

        // Time of the last ACTION_DOWN, used to tell a tap from a long press.
        private var actionDownTimestamp: Long = 0

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    actionDownTimestamp = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    // Only a release before the long-press timeout counts as a tap, and longer
                    // presses neither click nor focus. Returning true consumes every event.
                    if (isInLongPressDuration()) {
                        view.performClick()
                        performFocus(event.x, event.y)
                    }
                }
            }
            return true
        }

        private fun isInLongPressDuration(): Boolean {
            val duration = System.currentTimeMillis() - actionDownTimestamp
            return duration < ViewConfiguration.getLongPressTimeout()
        }
    }

    private val onSeekBarChangeListener = object : ShortenSeekBarChangeListener() {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Example: progress 50 gives a linear zoom of 0.5.
            changeZoomLevel(progress / 100f)
        }
    }

    private fun performFocus(x: Float, y: Float) {
        camera?.let { camera ->
            val factory: MeteringPointFactory =
                requireView().findViewById<PreviewView>(R.id.previewView).createMeteringPointFactory(createCameraSelector())

            // Sizes are fractions of the preview. The autofocus area is 1/6 wide and the exposure
            // area is a wider 1/4 around the same point.
            val autoFocusPoint = factory.createPoint(x, y, 1f / 6f)
            val meteringPoint = factory.createPoint(x, y, 1f / 4f)

            camera.cameraControl.startFocusAndMetering(
                FocusMeteringAction.Builder(autoFocusPoint, FocusMeteringAction.FLAG_AF)
                    .addPoint(meteringPoint, FocusMeteringAction.FLAG_AE)
                    .build()
            ).addListener(
                {
                    // Succeed or Failed to auto focus
                },
                ContextCompat.getMainExecutor(requireContext())
            )
        }
    }

    private fun captureImage() {
        // The directory and file path are created before capture. With no bound imageCapture the
        // call does nothing and shows no toast.
        val photoFile = createImageFile()
        val outputOption = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture?.takePicture(
            outputOption,
            ContextCompat.getMainExecutor(requireContext()),
            imageSavedCallback
        )
    }

    private fun finishDisplayingAlarm() {
        allAlarmElement?.apply {
            // timeExactly is reset to the alarm's set time and snoozeTime to 0, then the alarm is
            // saved and scheduled again.
            alarmEntity.timeExactly = convertStringToMinutes(alarmEntity.timeAlarm)
            alarmEntity.snoozeTime = 0
            takeAPhotoViewModel.updateAlarm(this)
            requireContext().schedulerAlarm(this, false)
        }
        // The ringtone is stopped through the bus. Unlike snoozeAlarm, this does not stop the
        // service or finish the activity; it navigates to the thank-you screen instead.
        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        // Notifications are cleared only on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().getNotificationManager().cancelAll()
        }
        requireView().findNavController()
            .navigate(R.id.action_takePhotoFragment_to_thankYouFragment)
    }

    private fun snoozeAlarm() {
        // Minutes since midnight at the time of the tap.
        val calendar = Calendar.getInstance()
        val timeCurrent = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // Until alarmLiveData has delivered the alarm there is nothing to snooze.
        val currentAlarm = allAlarmElement ?: return
        // Example: timeExactly 430 (07:10), timeCurrent 423, second 20, timeRepeat 10 gives 600 -
        // (423 - 420) * 60 - 20 = 400. Minutes already past timeExactly - timeRepeat are taken
        // off the repeat delay, so the alarm rings again at timeExactly.
        if (timeCurrent > currentAlarm.alarmEntity.timeExactly - requireContext().getSharedConfig().timeRepeat) {
            // Example for the boundary: with timeExactly 430, timeRepeat 10 and timeCurrent 420
            // the test is false, so the else branch gives 600 minus the current seconds.
            setupAlarmClock(
                context = requireContext(),
                element = currentAlarm,
                repeatTime = requireContext().getSharedConfig().timeRepeat * 60 - (timeCurrent - (currentAlarm.alarmEntity.timeExactly - requireContext().getSharedConfig().timeRepeat)) * 60 -
                    calendar.get(Calendar.SECOND)
            )
        } else {
            // Before timeExactly - timeRepeat the full repeat time is used, less the seconds
            // already gone in the current minute.
            setupAlarmClock(
                context = requireContext(),
                element = currentAlarm,
                repeatTime = requireContext().getSharedConfig().timeRepeat * 60 -
                    calendar.get(Calendar.SECOND)
            )
        }
        // finish only schedules the end of the activity, so the requireContext calls below still
        // run.
        requireActivity().finish()
        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        // The ringtone service is stopped directly as well as through the bus event.
        requireContext().stopService(
            Intent(
                requireContext(),
                AlarmRingtoneService::class.java
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().getNotificationManager().cancelAll()
        }
    }

    private val imageSavedCallback = object : ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            // Only a saved photo dismisses the alarm. An error just shows a toast and leaves the
            // screen open for another try.
            requireContext().toast(getString(R.string.image_capture_success))
            finishDisplayingAlarm()
        }

        override fun onError(exception: ImageCaptureException) {
            requireContext().toast(
                getString(
                    R.string.image_capture_error,
                    exception.message, exception.imageCaptureError
                )
            )
        }
    }

    /**
     * The activity ends without snoozing or dismissing the alarm.
     */
    private fun onPermissionDenied() {
        requireContext().toast(getString(R.string.permission_denied))
        requireActivity().finish()
    }

    private fun updateFlashModeButton() {
        // Picks the icon for the current flashMode, and any other mode shows the off icon.
        val drawableRes = when (flashMode) {
            ImageCapture.FLASH_MODE_ON -> R.drawable.ic_baseline_flash_on
            ImageCapture.FLASH_MODE_AUTO -> R.drawable.ic_baseline_flash_auto
            else -> R.drawable.ic_baseline_flash_off
        }
        requireView().findViewById<ImageView>(R.id.buttonToggleFlash).setImageDrawable(
            requireContext().getDrawable(
                drawableRes
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops orientation callbacks from updating imageCapture after the fragment is destroyed.
        orientationEventListener.disable()
    }
}
