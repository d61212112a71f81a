/*
 * Runs one of several callbacks chosen by kind, using the payload captured at construction and the
 * argument given to invoke. Kind 0 reports a score, kinds 1 and 4 draw onto a canvas, and kind 10
 * builds a WebView. Each branch casts payload and argument to the type it needs, and any other
 * kind returns y_2.a without doing anything.
 */
package app.ads

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import c1.m0_2
import c1.v_2
import c1.c
import c1.d
import c1.e
import e1.T
import e1.d
import e1.r0
import cn.valviren.shiguangtujian.data.Species
import game.Particle
import theme.Palette
import y5.y_2

// Runs one of several small callbacks, chosen by kind, against the captured payload.
class DispatchLambda(
  val kind: Int,
  val payload: Any?,
) : m6.c_2 {
  override fun invoke(argument: Any?): Any? {
    when (kind) {
      0 -> {
        (payload as AdViewModel).report(argument as Int?)
      }

      1 -> {
        val species = payload as Species
        val canvas = argument as e1.d_2
        // The square's side is the smaller of the two canvas dimensions. The square is centred,
        // then lifted by 6% of its side. With d giving 1080 and b giving 1920, the side is 1080, x
        // is 0 and y is 420 - 64.8 = 355.2.
        val shareSize = Math.min(b1.f_2.d(canvas.d()), b1.f_2.b(canvas.d()))
        val rectX = (b1.f_2.d(canvas.d()) - shareSize) / 2.0F
        val rectY = (b1.f_2.b(canvas.d()) - shareSize) / 2.0F - 0.06F * shareSize
        val startColor = Palette.gradientStartColor
        val start = v_2(startColor)
        // Rarity ordinals 0 to 2 pick a tier colour. Any other ordinal throws before anything is
        // drawn.
        val endColor = when (species.rarity.ordinal) {
          0 -> Palette.firstTierColor
          1 -> Palette.secondTierColor
          2 -> Palette.thirdTierColor
          else -> throw w3.c_2()
        }
        a.a_2.drawSpecies(canvas, species, rectX, rectY, shareSize, 0.0F, a4.b_2.t(z5.m_2.x(start, v_2(endColor))))
      }

      4 -> {
        val particles = payload as List<*>
        val canvas = argument as e1.d_2
        val width = b1.f_2.d(canvas.d())
        val height = b1.f_2.b(canvas.d())

        // Particle alpha maps into the range 0.12 to 0.57. Particle y is scaled by 0.8, which
        // keeps particles in the top 80% of the height.
        for (item in particles) {
          val particle = item as Particle
          val particleColor = Palette.particleColor
          e1.d_2.r0(
            canvas,
            v_2.b(particle.alpha * 0.45F + 0.12F, particleColor),
            particle.radius,
            a.a_2.e(particle.x * width, particle.y * height * 0.8F),
            120,
          )
        }

        // Wavy ground shape along the bottom edge.
        val path: c1.k_2 = m0_2.h()
        // The path starts at 0.88 of the height and passes four points across the width. It then
        // goes down the right edge, along the bottom, and closes.
        path.e(0.0F, height * 0.88F)
        path.d(width * 0.22F, height * 0.74F)
        path.d(width * 0.44F, height * 0.9F)
        path.d(width * 0.68F, height * 0.7F)
        path.d(width, height * 0.92F)
        path.d(width, height)
        path.d(0.0F, height)
        path.c()
        e1.d_2.T(canvas, path, m0_2.c(1142168096), null, 60)
      }

      10 -> {
        val url = payload as String
        val context = argument as Context
        val view = WebView(context)
        view.getSettings().setJavaScriptEnabled(false)
        view.getSettings().setLoadsImagesAutomatically(true)
        // Setting a WebViewClient keeps page loads inside this view. This branch returns the view
        // itself instead of y_2.a.
        view.setWebViewClient(WebViewClient())
        view.loadUrl(url)
        return view
      }

    }

    return y_2.a
  }
}
