/*
 * Converts an area given in a regional land unit into hectares. The constructor creates the input
 * value, a read-only hectare result and a code list whose rows come from the unit table. It then
 * registers thirteen units with their factors. Listeners on both the input and the selected unit
 * call convertePara with the selected unit name, so the result is recomputed whenever either one
 * changes. convertePara finds the row by name and multiplies the input by its factor.
 */
package serpro.ppgd.itr.conversormedidas;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;
import java.util.Vector;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Valor;

public class Medida {
  /**
   * These are the rows shared with the code list: column 0 holds the code, column 1 the unit name
   * and column 2 the factor as formatted text. Rows are kept in the order they were registered.
   */
  private Vector medidasCorrespondentes = new Vector();

  private Valor valor;

  private AreaHectares valorConvertido;

  private Codigo listaConversoes;

  public Medida() {
    setValor(new Valor(null, "Área a ser convertida:"));
    getValor().converteQtdCasasDecimais(3);
    setValorConvertido(new AreaHectares(null, "Área Após conversão (ha):"));
    setListaConversoes(new Codigo(null, "Nome da unidade de medida:", medidasCorrespondentes));
    cadastraConversao("Alqueire Paulista", new Valor("2,42"), "01");
    cadastraConversao("Alqueire", new Valor("2,72"), "02");
    cadastraConversao("Alqueire Mineiro/Alqueire Geométrico", new Valor("4,84"), "03");
    cadastraConversao("Alqueirão", new Valor("9,68"), "04");
    cadastraConversao("Braça Quadrada", new Valor("0,000484"), "05");
    cadastraConversao("Data", new Valor("0,10"), "06");
    cadastraConversao("Légua Quadrada", new Valor("3600,00"), "07");
    cadastraConversao("Litro", new Valor("0,06"), "08");
    cadastraConversao("Metro Quadrado", new Valor("0,0001"), "09");
    cadastraConversao("Mil Covas", new Valor("0,30"), "10");
    cadastraConversao("Quarta", new Valor("1,21"), "11");
    cadastraConversao("Tarefa", new Valor("0,30"), "12");
    cadastraConversao("Tarefa Baiana", new Valor("0,44"), "13");
    getValor().getObservadores().addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        // Column 1 of the selection is the unit name, which is the key convertePara searches for.
        convertePara(listaConversoes.getConteudoAtual(1));
      }
    });
    listaConversoes.getObservadores().addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        convertePara(listaConversoes.getConteudoAtual(1));
      }
    });
  }

  public void cadastraConversao(String aMedida, Valor aCoeficiente, String codigo) {
    ElementoTabela elem = new ElementoTabela();
    elem.setConteudo(0, codigo);
    elem.setConteudo(1, aMedida);
    elem.setConteudo(2, aCoeficiente.getConteudoFormatado());
    medidasCorrespondentes.add(elem);
  }

  /**
   * The lookup matches on the name, not the code. If two rows share a name, the first one wins,
   * and an unknown name changes nothing.
   */
  public void convertePara(String aMedida) {
    ElementoTabela elem = null;
    for (int i = 0; i < medidasCorrespondentes.size(); i++) {
      ElementoTabela aux = (ElementoTabela) medidasCorrespondentes.get(i);
      if (aux.getConteudo(1).equals(aMedida)) {
        elem = aux;
        break;
      }
    }
    if (elem != null) {
      // Formato numérico brasileiro, com leitura em BigDecimal
      Locale brasil = new Locale("pt", "BR");
      // With Brazilian symbols the pattern reads '.' as the grouping mark and ',' as the decimal
      // mark, so "1.234,5" parses as 1234.5. Parsing into BigDecimal avoids binary rounding of the
      // factors.
      DecimalFormat format = new DecimalFormat("#,###.######", new DecimalFormatSymbols(brasil));
      format.setParseBigDecimal(true);
      BigDecimal valor = null;
      BigDecimal medida = null;
      try {
        valor = (BigDecimal) format.parse(getValor().asString());
        medida = (BigDecimal) format.parse(elem.getConteudo(2));

      } catch (ParseException e) {
        e.printStackTrace();
        return;
      }
      // Example: 10 Alqueire Paulista gives 10 × 2,42 = 24,2 ha, and 3 Tarefa gives 0,9.
      BigDecimal resultado = valor.multiply(medida);
      Valor valorResultado = new Valor();
      valorResultado.setTratamentocasasDecimais(Valor.ARREDONDA);
      valorResultado.setCasasDecimais(1);// resultado arredondado para uma casa decimal
      // The product is rounded half up to one place before formatting, so 1,25 becomes 1,3. It is
      // written back in Brazilian form so the Valor can read it.
      valorResultado.setConteudo(format.format(resultado.setScale(1, RoundingMode.HALF_UP)));
      getValorConvertido().setTratamentocasasDecimais(Valor.ARREDONDA);
      getValorConvertido().setConteudo(valorResultado);
    }

  }

  public void setValor(Valor valor) {
    this.valor = valor;
  }

  public Valor getValor() {
    return valor;
  }

  public void setValorConvertido(AreaHectares valorConvertido) {
    this.valorConvertido = valorConvertido;
    // The field is read-only so its content can only come from convertePara.
    this.valorConvertido.setReadOnly(true);
  }

  public Valor getValorConvertido() {
    return valorConvertido;
  }

  public void setListaConversoes(Codigo listaConversoes) {
    this.listaConversoes = listaConversoes;
  }

  public Codigo getListaConversoes() {
    return listaConversoes;
  }

}
